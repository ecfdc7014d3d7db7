/*
 * Offers the first choices. Sign in and sign up both open LoginActivity for result, while the text
 * view skips login and goes straight to the home screen.
 */
package vn.telvetor.telvetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.config.Constant;

public class FirstScreenActivity extends Activity{
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.fs_signin_btn)
    Button fsSigninBtn;
    @BindView(R.id.fs_signup_btn)
    Button fsSignupBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivy_first_screen);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fs_signin_btn, R.id.fs_signup_btn, R.id.textView})
    public void onClick(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        switch (view.getId()) {
            case R.id.fs_signin_btn:
                // The boolean "state" extra is true for sign-in and false for sign-up. Both use
                // REQUEST_LOGIN, so onActivityResult treats them the same way.
                intent.putExtra("state", true);
                startActivityForResult(intent, Constant.REQUEST_LOGIN);
                break;
            case R.id.fs_signup_btn:
                intent.putExtra("state", false);
                startActivityForResult(intent, Constant.REQUEST_LOGIN);
                break;
            case R.id.textView:
                startActivity(new Intent(this, HomeActivityNew.class));
                // finish removes this screen, so pressing back on home does not return here.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constant.REQUEST_LOGIN:
                // Only RESULT_OK moves on to home; a cancelled or failed login leaves the user on
                // this screen to choose again.
                if (resultCode == RESULT_OK) {
                    startActivity(new Intent(this, HomeActivityNew.class));
                    finish();
                }
                break;
        }
    }
}
