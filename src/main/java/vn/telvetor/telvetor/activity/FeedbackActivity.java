/*
 * Lets the user type feedback and hand it to an email app. onCreate inflates the layout, binds the
 * views and makes the toolbar the action bar with an up arrow, which closes the screen. The send
 * button builds an email intent from the typed text.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.feedback_edt)
    EditText feedbackEdt;
    @BindView(R.id.title_text)
    TextView titleText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the bound fields in it;
        // toolbar is non-null only after the bind.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setStatusbarColor(R.color.app_base_color_dark);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @OnClick(R.id.send_btn)
    public void onClick() {
        String content = feedbackEdt.getText().toString();
        // Only zero-length text is refused with a toast; text made only of spaces is still sent.
        if (content.length() == 0) {
            ToastUtil.show("Vui lòng nhập nội dung góp ý !");
        } else {
            try {
                Intent email = new Intent(Intent.ACTION_SEND);
                // The rfc822 type steers the chooser toward email clients, and the chooser lets
                // the user pick one.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Góp ý TelveTor");
                email.putExtra(Intent.EXTRA_TEXT, content);

                startActivity(Intent.createChooser(email, null));

            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }
}
