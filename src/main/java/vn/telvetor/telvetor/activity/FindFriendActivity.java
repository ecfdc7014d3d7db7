/*
 * Shows an invite screen whose toolbar acts as the action bar with a fixed title. The up arrow
 * finishes the activity. The invite button opens the Google Play services app-invite flow for
 * result.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.telvetor.telvetor.R;

public class FindFriendActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.invite_people_btn)
    Button invitePeopleBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // bind must come after setContentView so that toolbar is found before setSupportActionBar
        // uses it.
        ButterKnife.bind(this);
        setStatusbarColor(R.color.app_base_color_dark);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Mời bạn bè");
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

    @OnClick(R.id.invite_people_btn)
    public void onClick() {
        // The title, message, deep link and call-to-action text are all fixed strings; build
        // produces the intent that opens the invitation screen.
        Intent intent = new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder("Mời bạn bè")
                .setMessage("Ứng dụng này hay lắm :)")
                .setDeepLink(Uri.parse("https://play.google.com/store/apps/details?id=vn.telvetor.telvetor"))
                .setCallToActionText("Thử ngay")
                .build();
        // Started for result, so the invite flow reports back under this request code.
        startActivityForResult(intent, 8080);
    }
}
