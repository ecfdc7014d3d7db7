/*
 * Opens for an incoming intent, shows its layout and logs the intent's data URI; nothing further
 * is done with the link here.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.LogUtil;

public class DeepLinkHandleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link_handle);

        Intent intent = getIntent();
        intent.getAction();
        Uri dataUri = intent.getData();

        // An intent without data gives a null URI, which the string concatenation logs as
        // "DEEPLINK: null".
        LogUtil.d("DEEPLINK: "+dataUri);

    }
}
