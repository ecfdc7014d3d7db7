/*
 * Runs the launch screen. It first asks the server whether an update is required, then either
 * blocks with a dialog that sends the user to the Play Store or continues. Continuing clears the
 * test-environment flag. For a signed-in user it also starts seven data refreshes, and their
 * callbacks share one counter; the seventh callback moves on. Moving on opens the screen named by
 * the launch intent's push extras, or otherwise the home screen for a signed-in user, and animates
 * the first-screen panel into view. Results from login, push targets and the store come back
 * through onActivityResult, which decides whether to finish.
 */
package vn.telvetor.telvetor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.GoogleApiClient;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.AnimationUlti;
import vn.telvetor.telvetor.helper.DeviceUlti;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.UserUpdateListener;
import vn.telvetor.telvetor.model.v2.AppUpdate;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.config.Constant;

public class SplashScreenActivity extends BaseActivity {

    @BindView(R.id.white_logo)
    ImageView whiteLogo;
    @BindView(R.id.red_logo)
    ImageView redLogo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.fs_signin_btn)
    Button fsSigninBtn;
    @BindView(R.id.fs_signup_btn)
    Button fsSignupBtn;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.first_screen)
    RelativeLayout firstScreen;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.top_decor)
    ImageView topDecor;
    @BindView(R.id.bottom_decor)
    ImageView bottomDecor;

    GoogleApiClient mGoogleApiClient;
    /**
     * Read from the launch intent in onCreate. pushData is read only when pushType is non-empty,
     * and changeContent uses both to choose a destination.
     */
    private String pushType, pushData;
    /**
     * Counts the statistic callbacks that have reported back. It is reset to 0 each time
     * updateUserStatistic starts a new batch of seven.
     */
    int updateIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("REGID: " + TelveTorApplication.getDeviceRegId());

        // On API 21 and above the layout is drawn behind the status bar, which is made
        // transparent, so the background fills the whole screen.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_spash_screen);

        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Any exception while reading the extras leaves both push fields empty. A missing "type"
        // extra gives null. changeContent treats both cases alike and skips push routing.
        try {
            pushType = getIntent().getStringExtra("type");
            if (pushType != null && !pushType.equals("")) {
                pushData = getIntent().getStringExtra("slug");
            }
        } catch (Exception e) {
            pushType = "";
            pushData = "";
        }

        // The flag stays true while the update check runs. Every outcome except a pending store
        // update goes through switchTest, which sets it back to false.
        TelveTorApplication.setTestEnvironment(true);

        APIDataMethod.checkForUpdate(new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                AppUpdate appUpdate = (AppUpdate) data;

                // An update is forced only when the server marks it required and its version code
                // is above the installed one. For example, server 42 against installed 41 shows
                // the dialog, while 42 against 42 continues as normal.
                if (appUpdate.isRequireUpdate()) {
                    if(appUpdate.getVersionCode() > DeviceUlti.getVersionCode()){

                        // While this dialog is shown, switchTest is not called, so the dialog is
                        // the only way forward on this branch.
                        showSimpleDialog("Cập nhật ứng dụng",
                                "TelveTor đã có bản cập nhật mới (" + appUpdate.getVersionName() + "). Vui lòng cập nhật để sử dụng!",
                                "Cập nhật", new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                        dialog.dismiss();

                                        String appPackageName = getPackageName();

                                        try {
                                            // The market: URI opens the store app. If no activity
                                            // handles it, ActivityNotFoundException falls through
                                            // to the web URL. Both are started for a result, so
                                            // coming back lands in onActivityResult, which
                                            // finishes this activity.
                                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), Constant.REQUEST_OPEN_PLAY_STORE);
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)), Constant.REQUEST_OPEN_PLAY_STORE);
                                        }
                                    }
                                });
                    }
                    else {
                        switchTest();
                    }

                } else {
                    switchTest();
                }
            }

            // An unauthorized or failed check is handled like "no update", so the app still
            // starts.
            @Override
            public void onUnauthorized() {
                switchTest();
            }

            @Override
            public void onFail(Throwable e) {
                switchTest();
            }
        });
    }

    /**
     * Common continuation after the update check. It clears the test-environment flag, then either
     * refreshes the stored user's data or goes straight to changeContent.
     */
    private void switchTest() {
        new Handler();

        TelveTorApplication.setTestEnvironment(false);
        updateUserStatistic();
    }

    public void forceCrash() {
        throw new RuntimeException("This is a crash");
    }

    private void showEnvironmentPicker() {
        new MaterialDialog.Builder(this)
                .title("Thông báo")
                .content("Vui lòng chọn môi trường chạy ứng dụng")
                .positiveText("Môi trường test")
                .negativeText("Môi trường thật")
                .positiveColor(getResources().getColor(R.color.app_base_color))
                .negativeColor(getResources().getColor(R.color.app_blue))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        if (!TelveTorApplication.getTestEnvironment()) {
                            TelveTorApplication.setUser(null);
                        }

                        TelveTorApplication.setTestEnvironment(true);
                        dialog.dismiss();

                        updateUserStatistic();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        if (TelveTorApplication.getTestEnvironment()) {
                            TelveTorApplication.setUser(null);
                        }

                        TelveTorApplication.setTestEnvironment(false);
                        dialog.dismiss();

                        updateUserStatistic();
                    }
                })
                .cancelable(false)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With no stored user it goes directly to changeContent. Otherwise it starts seven separate
     * refreshes, and each one reports to doActionAfterUpdate, which counts toward 7.
     */
    private void updateUserStatistic(){
        LoginResponse currentUser = TelveTorApplication.getCurrentUser();
        if (currentUser == null){
            changeContent();
        }
        else {
            // Reset before any request starts, so each batch counts from zero. doActionAfterUpdate
            // only counts callbacks, so their order does not matter.
            updateIndex = 0;

            // Success and failure are handled alike: a failure is logged, and both paths call
            // doActionAfterUpdate, so a failed refresh still counts toward the seven.
            currentUser.getUser().updateFollowers(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    doActionAfterUpdate(currentUser);
                }
            });

            currentUser.getUser().updateFollowingUsers(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    doActionAfterUpdate(currentUser);
                }
            });

            currentUser.getUser().updateLikedReview(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    doActionAfterUpdate(currentUser);
                }
            });

            currentUser.getUser().updateOrderCount(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    doActionAfterUpdate(currentUser);
                }
            });

            currentUser.getUser().updateSavedDeals(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    doActionAfterUpdate(currentUser);
                }
            });

            currentUser.getUser().updateLikedLocalbiz(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    doActionAfterUpdate(currentUser);
                }
            });

            // Adding or removing a refresh in this list requires changing the 7 in
            // doActionAfterUpdate to match. Otherwise changeContent runs before every refresh has
            // reported, or not at all.
            currentUser.getUser().updateSavedReview(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    doActionAfterUpdate(currentUser);
                }
            });
        }
    }

    // Moves on once all seven statistic updates above have reported back
    private void doActionAfterUpdate(LoginResponse currentUser){
        // Saves currentUser after every callback, not only after the last one.
        TelveTorApplication.setUser(currentUser, false);
        updateIndex++;
        // For example, after six callbacks updateIndex is 6 and nothing happens; the seventh makes
        // it 7 and routes to the next screen.
        if (updateIndex >= 7){
            changeContent();
        }
    }

    /**
     * Chooses the next screen. A recognised push type opens its target and returns early.
     * Otherwise a stored user is sent home, and the entry animation starts in every non-push case.
     */
    private void changeContent(){
        if (pushType != null && !pushType.equals("")) {
            switch (pushType){
                // Opens the home screen with focusTab 1 and finishes, so Back does not return to
                // the splash screen.
                case "all_deal": {
                    Intent goToDeal = new Intent(SplashScreenActivity.this, HomeActivityNew.class);
                    goToDeal.putExtra("focusTab", 1);
                    startActivity(goToDeal);
                    finish();
                    return;
                }
                case "deal": {
                    // Deal and collection targets receive the slug and are started for a result.
                    // This activity stays open, and onActivityResult opens the home screen once
                    // they return.
                    Intent goToDeal = new Intent(SplashScreenActivity.this, DealDetailActivityNew.class);
                    goToDeal.putExtra("slug", pushData);
                    startActivityForResult(goToDeal, Constant.REQUEST_OPENACTIVITY_FROM_FIREBASE);
                    return;
                }
                case "deal_collection": {
                    Intent goToCollection = new Intent(SplashScreenActivity.this, DealCollectionActivity.class);
                    goToCollection.putExtra("slug", pushData);
                    startActivityForResult(goToCollection, Constant.REQUEST_OPENACTIVITY_FROM_FIREBASE);
                    return;
                }
                // Unknown push types fall through to the normal routing below.
                default: {
                    break;
                }
            }
        }

        if (TelveTorApplication.getCurrentUser() != null) {
            // The home launch is posted with a 0 ms delay rather than run inline, so the rest of
            // changeContent, including the animations below, runs first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashScreenActivity.this, HomeActivityNew.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, 0);
        }

        // The background fades from the app base color to white over 500 ms, in step with the
        // three 500 ms view animations below.
        AnimationUlti.animateBetweenColors(background, getResources().getColor(R.color.app_base_color)
                , getResources().getColor(R.color.white), 500);

        // The top and bottom decorations fade out and are set GONE only when their animation ends,
        // so they stop taking layout space after they have faded.
        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeOutUp)
                .duration(500)
                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        topDecor.setVisibility(View.GONE);
                    }

                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }
                })
                .playOn(topDecor);

        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeOutDown)
                .duration(500)
                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                        bottomDecor.setVisibility(View.GONE);
                    }

                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }
                })
                .playOn(bottomDecor);

        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeIn)
                .duration(500)
                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                    // firstScreen is made VISIBLE when the fade-in starts, so the animation is
                    // actually seen.
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                        firstScreen.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

                    }

                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                    }
                })
                .playOn(firstScreen);
    }


    /**
     * Sign-in and sign-up both open LoginActivity and are told apart by the boolean "state" extra:
     * true for the sign-in button, false for sign-up. textView skips login and opens the home
     * screen directly.
     */
    @OnClick({R.id.fs_signin_btn, R.id.fs_signup_btn, R.id.textView})
    public void onClick(View view) {
        Intent signIn = new Intent(SplashScreenActivity.this, LoginActivity.class);
        switch (view.getId()) {
            case R.id.fs_signin_btn: {
                signIn.putExtra("state", true);
                // Started for a result so that a successful login is handled in onActivityResult.
                startActivityForResult(signIn, Constant.REQUEST_LOGIN);
                break;
            }
            case R.id.fs_signup_btn: {
                signIn.putExtra("state", false);
                startActivityForResult(signIn, Constant.REQUEST_LOGIN);
                break;
            }
            case R.id.textView: {
                startActivity(new Intent(SplashScreenActivity.this, HomeActivityNew.class));
                finish();
                break;
            }
        }
    }

    /**
     * Only a RESULT_OK login moves on; any other login result leaves this screen in place. A
     * returning push target opens home whatever its result, and coming back from the store just
     * finishes this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case Constant.REQUEST_LOGIN: {
                if(resultCode == Activity.RESULT_OK){
                    startActivity(new Intent(SplashScreenActivity.this, HomeActivityNew.class));
                    finish();
                }
                break;
            }
            case Constant.REQUEST_OPENACTIVITY_FROM_FIREBASE: {
                startActivity(new Intent(SplashScreenActivity.this, HomeActivityNew.class));
                finish();
                break;
            }
            case Constant.REQUEST_OPEN_PLAY_STORE: {
                finish();
                break;
            }
        }
    }
}
