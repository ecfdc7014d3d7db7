/*
 * Signs a user in by email and password, Facebook or Google, or registers a new account, sliding
 * between a sign-in panel and a sign-up panel. Each sign-in path sends credentials through
 * APIDataMethod, stores the returned LoginResponse in TelveTorApplication and calls
 * onLoginSuccess. That starts seven per-user list refreshes, and doActionAfterUpdate counts their
 * callbacks in updateIndex; once all seven have reported, it notifies the application, sets
 * RESULT_OK and finishes. Google results return through onActivityResult under
 * Constant.REQUEST_GOOGLE_SIGNIN, and every other request code goes to the Facebook
 * CallbackManager. Sign-up validates input first and, on success, shows a dialog instead of
 * logging the user in.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.exception.RegisterFailException;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.SegmentHelper;
import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.listener.UserUpdateListener;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.config.Constant;

public class LoginActivity extends BaseActivity {

    /**
     * True while the sign-in panel is showing. It is read from the "state" extra in onCreate,
     * flipped by switchContent, and decides which panel the signup_text toggle switches to.
     */
    boolean isDisplaySignin = true;
    @BindView(R.id.backbtn) ImageView backbtn;
    @BindView(R.id.signup_text) TextView signupText;
    @BindView(R.id.btn_forgot_pass) TextView btnForgotPass;
    @BindView(R.id.anchor) View anchor;
    @BindView(R.id.bbtn) RelativeLayout bbtn;
    @BindView(R.id.loginbtn_gg) LinearLayout loginbtnGg;
    @BindView(R.id.textView3) TextView textView3;
    @BindView(R.id.textView5) TextView textView5;
    @BindView(R.id.anchor2) View anchor2;
    @BindView(R.id.textView6) TextView textView6;
    @BindView(R.id.loginbtn_fb) LinearLayout loginbtnFb;
    @BindView(R.id.linearLayout) LinearLayout linearLayout;
    @BindView(R.id.loginbutton) Button loginbutton;
    @BindView(R.id.signupbutton) Button signupbutton;
    @BindView(R.id.loginContainer) RelativeLayout loginContainer;
    @BindView(R.id.signupContainer) RelativeLayout signupContainer;
    @BindView(R.id.emailEdittext) EditText emailEdittext;
    @BindView(R.id.passwordEdittext) EditText passwordEdittext;
    @BindView(R.id.SignupEmailEdittext) EditText SignupEmailEdittext;
    @BindView(R.id.SignupCfEmailEdittext) EditText SignupCfEmailEdittext;
    @BindView(R.id.signupPasswordEdittext) EditText signupPasswordEdittext;
    @BindView(R.id.signupNameEdittext) EditText signupNameEdittext;
    @BindView(R.id.contentContainer) RelativeLayout contentContainer;

    /**
     * Receives activity results forwarded from onActivityResult. It is created in onCreate and
     * replaced by a new instance on every Facebook button press, so results always reach the
     * manager with the most recent callback registration.
     */
    private CallbackManager callbackManager;

    //for google
    private GoogleApiClient mGoogleApiClient;

    /**
     * Counts finished refresh callbacks after a login. updateUserStatistic resets it to 0, and
     * doActionAfterUpdate finishes the activity once it reaches 7.
     */
    int updateIndex = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent the default is true, so the sign-in panel shows unless the
        // caller passes false.
        isDisplaySignin = this.getIntent().getBooleanExtra("state", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the window may draw behind the system bars, and the status bar
            // colour is set just below.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout; every later use of those fields depends on it.
        ButterKnife.bind(this);
        setStatusbarColor(R.color.black_80);

        // In the test environment a toast warns that Facebook and Google sign-in will not work
        // there; email login is unaffected.
        if (TelveTorApplication.getTestEnvironment()){
            ToastUtil.show("LƯU Ý: Chức năng đăng nhập bằng Facebook và Google+ không khả dụng trong môi trường test !");
        }

        // Only the chosen panel is made visible, and the toggle text and the prompt above it are
        // set to offer the other panel.
        if (isDisplaySignin) {
            loginContainer.setVisibility(View.VISIBLE);
            signupContainer.setVisibility(View.GONE);
            signupText.setText(getString(R.string.dang_ky));
            textView3.setText(getString(R.string.chua_co_tai_khoan));
        } else {
            loginContainer.setVisibility(View.GONE);
            signupContainer.setVisibility(View.VISIBLE);
            signupText.setText(getString(R.string.dang_nhap));
            textView3.setText(getString(R.string.da_co_tai_khoan));
        }

        // Facebook login callback registered at creation time. Its handling matches
        // loginUsingFacebook, except that identify runs before the new-user alias here.
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try {
                    // When no current token exists, only a generic error toast is shown and no
                    // server call is made.
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LogUtil.d("AccessToken received");
                        LogUtil.d("id " + loginResult.getAccessToken().getUserId());

                        // The current token string and the user id from the login result are sent
                        // to the server, which returns a LoginResponse.
                        APIDataMethod.loginUsingFacebook(AccessToken.getCurrentAccessToken().getToken(), loginResult.getAccessToken().getUserId(), new APIDataMethod.IDataGetter() {
                            @Override
                            public void onStart() {
                                showLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                LoginResponse loginResponse = (LoginResponse) data;
                                TelveTorApplication.setUser(loginResponse);
                                User nUser = loginResponse.getUser();

                                //Segment
                                SegmentHelper.identify(nUser);
                                // Only accounts the server flags as new also get an alias and a
                                // signup event.
                                if(loginResponse.user.isNewUser){
                                    SegmentHelper.alias(nUser.get_id());
                                    SegmentHelper.trackSignup(nUser);
                                }
                                onLoginSuccess();
                            }

                            @Override
                            public void onUnauthorized() {
                                hideLoadingDialog();
                            }

                            @Override
                            public void onFail(Throwable error) {
                                hideLoadingDialog();
                                ToastUtil.showError(error);
                            }
                        });
                    } else {
                        ToastUtil.show(R.string.dacoloixayra);
                    }
                } catch (final Exception e) {
                    LogUtil.e(e);
                }
            }

            // A cancelled Facebook login is ignored: the screen stays as it is.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                LogUtil.e(error);
            }
        });

        //Google
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(this.getString(R.string.server_client_id))
                .requestProfile()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle. Connection
        // failures are only logged, so a failed connection shows nothing until the Google button
        // is pressed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        LogUtil.e("onConnectionFailed: " + connectionResult.getErrorMessage());
                    }
                })
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Returns the installed versionCode, or -1 if the package manager cannot find this package.
     */
    private int getAppVersionCode() {
        int versionCode = -1;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Every successful login path ends here once the user has been stored in TelveTorApplication.
     */
    private void onLoginSuccess() {
        updateUserStatistic();
    }

    /**
     * Reads the user back from TelveTorApplication. If none is stored, it finishes at once with
     * RESULT_OK. Otherwise it starts seven refreshes, each reporting to doActionAfterUpdate.
     */
    private void updateUserStatistic() {
        final LoginResponse currentUser = TelveTorApplication.getCurrentUser();
        if (currentUser == null) {
            TelveTorApplication.userStateChanged();
            hideLoadingDialog();
            setResult(RESULT_OK);
            finish();
        } else {
            //cap nhat danh sách followerId
            updateIndex = 0;
            // Both onSuccess and onFail call doActionAfterUpdate, so a failed refresh still counts
            // toward the seven and cannot keep the loading dialog open forever. The same holds for
            // every refresh below.
            currentUser.getUser().updateFollowers(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    doActionAfterUpdate(currentUser);
                }
            });

            //cap nhat danh sách followingId
            currentUser.getUser().updateFollowingUsers(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    doActionAfterUpdate(currentUser);

                }
            });

            //cap nhat danh sách likedReviewId
            currentUser.getUser().updateLikedReview(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    doActionAfterUpdate(currentUser);

                }
            });

            //Cap nhat orderId
            currentUser.getUser().updateOrderCount(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    doActionAfterUpdate(currentUser);

                }
            });

            //Cap nhat savedDeals
            currentUser.getUser().updateSavedDeals(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    doActionAfterUpdate(currentUser);

                }
            });

            //Cap nhat like localbiz
            currentUser.getUser().updateLikedLocalbiz(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    doActionAfterUpdate(currentUser);

                }
            });


            // Seventh and last refresh. Adding or removing a refresh call means changing the
            // threshold of 7 in doActionAfterUpdate, or the activity finishes too early or never.
            currentUser.getUser().updateSavedReview(new UserUpdateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    doActionAfterUpdate(currentUser);
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.e(error);
                    doActionAfterUpdate(currentUser);

                }
            });
        }
    }

    /**
     * Called once per refresh callback. It stores the user after each one, so partial updates are
     * kept, and increments updateIndex. Example: after six callbacks updateIndex is 6 and nothing
     * else happens; the seventh raises it to 7, which notifies listeners, hides the dialog, sets
     * RESULT_OK and finishes.
     */
    private void doActionAfterUpdate(LoginResponse currentUser) {
        TelveTorApplication.setUser(currentUser, false);
        updateIndex++;
        if (updateIndex >= 7) {
            //Đăng nhập thành công, khi đó sự kiện nào trên UI đang đợi sẽ được thực thi
            TelveTorApplication.userStateChanged();
            hideLoadingDialog();
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Stores the new state, swaps the toggle texts, then plays 200 ms slides: the current panel
     * slides out while the other slides in. The incoming panel is made visible only when its
     * animation starts; the outgoing panel's visibility is left unchanged.
     */
    private void switchContent(boolean isDisplaySignin) {
        this.isDisplaySignin = isDisplaySignin;
        if (this.isDisplaySignin) {
            signupText.setText(getString(R.string.dang_ky));
            textView3.setText(getString(R.string.chua_co_tai_khoan));
            com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideOutLeft)
                    .duration(200L)
                    .playOn(signupContainer);
            com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInRight)
                    .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                        public void onAnimationStart(com.nineoldandroids.animation.Animator a) {
                            loginContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

                        }

                        public void onAnimationCancel(com.nineoldandroids.animation.Animator a) {
                        }

                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator a) {
                        }
                    })
                    .duration(200L).playOn(loginContainer);

        } else {
            signupText.setText(getString(R.string.dang_nhap));
            textView3.setText(getString(R.string.da_co_tai_khoan));
            com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideOutRight)
                    .duration(200L)
                    .playOn(loginContainer);
            com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInLeft)
                    .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                        public void onAnimationStart(com.nineoldandroids.animation.Animator a) {
                            signupContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

                        }

                        public void onAnimationCancel(com.nineoldandroids.animation.Animator a) {
                        }

                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator a) {
                        }
                    })
                    .duration(200L)
                    .playOn(signupContainer);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the handler. Only the Google sign-in code is handled here.
        switch (requestCode) {
            // Google sign-in request
            case Constant.REQUEST_GOOGLE_SIGNIN: {
                com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
                break;
            }

            default:
                // Every other request code goes to the Facebook CallbackManager, which is how a
                // Facebook login result reaches its registered FacebookCallback.
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On success the account's ID token is sent to the server. A failed result is only logged with
     * its status. Any exception, for example from a null result, shows a generic error toast.
     */
    private void handleSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
        try {
            LogUtil.d("handleSignInResult:" + result.isSuccess());
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                LogUtil.d("handleSignInResult: " + acct.getId() + " - " + acct.getDisplayName());
                APIDataMethod.loginUsingGoogle(acct.getIdToken(), new APIDataMethod.IDataGetter() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LoginResponse loginResponse = (LoginResponse) data;
                        TelveTorApplication.setUser(loginResponse);
                        // Google logins alias new users but record no signup event. identify runs
                        // after the alias.
                        if(loginResponse.getUser().isNewUser){
                            SegmentHelper.alias(loginResponse.getUserId());
                        }
                        SegmentHelper.identify(loginResponse.getUser());
                        onLoginSuccess();
                    }

                    @Override
                    public void onUnauthorized() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFail(Throwable error) {
                        hideLoadingDialog();
                        ToastUtil.showError(error);
                    }
                });

            } else {
                LogUtil.e("handleSignInResult: " + result.getStatus());
            }
        } catch (Exception ex) {
            ToastUtil.showError();
        }
    }

    /**
     * Both fields are trimmed. An email that fails Patterns.EMAIL_ADDRESS shows a toast and stops
     * before any network call; the password is not checked here.
     */
    private void login() {
        String email = emailEdittext.getText().toString().trim();
        String password = passwordEdittext.getText().toString().trim();
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.show("Vui lòng nhập đúng địa chỉ email!");
            return;
        } else {
            APIDataMethod.loginUsingEmailPassword(email, password, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                    LogUtil.d("onStart");
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(Object data) {
                    LogUtil.d("onSuccess: " + data);
                    LoginResponse loginResponse = (LoginResponse) data;
                    // An unverified account is not stored. The dialog is hidden and an error
                    // dialog is shown, so the user stays on this screen.
                    if (loginResponse.user.isEmailVerified()) {
                        TelveTorApplication.setUser(loginResponse);
                        SegmentHelper.identify(loginResponse.getUser());
                        onLoginSuccess();
                    } else {
                        hideLoadingDialog();
                        showErrorDialog(getString(R.string.ttnckh));
                    }
                }

                @Override
                public void onUnauthorized() {
                    LogUtil.d("onUnauthorized");
                    hideLoadingDialog();
                }

                @Override
                public void onFail(Throwable error) {
                    LogUtil.d("onFail");
                    hideLoadingDialog();

                    // A LoginFailException's message is shown as it is; other errors go through
                    // ToastUtil.showError.
                    if (error instanceof LoginFailException) {
                        ToastUtil.show(error.getMessage());
                    } else {
                        ToastUtil.showError(error);
                    }
                }
            });
        }

    }

    /**
     * Runs only after validateSignupInput passes in onClick. The email is trimmed but the password
     * and name are sent as typed. An empty email or password returns silently.
     */
    private void signup() {
        String email = SignupEmailEdittext.getText().toString().trim();
        String password = signupPasswordEdittext.getText().toString();
        String name = signupNameEdittext.getText().toString();
        if (email.length() == 0 || password.length() == 0) {
            return;
        }

        APIDataMethod.register(email, password, name, new APIDataMethod.IDataGetter() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(Object data) {
                // Registration does not log the user in. After the alias and signup event, a
                // dialog asks the user to activate the account; closing it opens LoginActivity
                // again through changeActivity and finishes this instance.
                hideLoadingDialog();
                User nUser = ((LoginResponse) data).getUser();
                //Segment
                SegmentHelper.alias(nUser.get_id());
                SegmentHelper.trackSignup(nUser);
                //Show dialog message
                showSimpleDialog(getString(R.string.dang_ky_thanh_cong),
                        getString(R.string.kich_hoat_tai_khoan),
                        getString(R.string.dong),
                        new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                                changeActivity(LoginActivity.this, LoginActivity.class);
                                finish();
                            }
                        });
            }

            @Override
            public void onUnauthorized() {
                hideLoadingDialog();
            }


            @Override
            public void onFail(Throwable error) {
                hideLoadingDialog();
                // For a RegisterFailException, the JSON attached to the error is turned into
                // per-field messages for one error dialog. Other errors are toasted and logged.
                if (error instanceof RegisterFailException) {
                    RegisterFailException registerError = (RegisterFailException) error;
                    showErrorDialog(StringHelper.buildRegisterError(getRegisterError(registerError.source)));
                } else {
                    ToastUtil.showError(error);
                    LogUtil.e(error);
                }
            }
        });
    }

    /**
     * Collects the messages under "errors" in a fixed order: displayName, password, email.
     * Example: {"errors":{"email":"taken","password":"short"}} gives ["short","taken"]. A missing
     * "errors" key gives an empty list. A parse error, or a null source, is caught and logged, and
     * whatever was collected so far is returned.
     */
    public List<String> getRegisterError(JSONObject source) {
        List<String> errors = new ArrayList<>();
        try {
            if (source.has("errors")) {
                // Parsing the value's string form handles both a nested JSON object and a
                // JSON-encoded string.
                JSONObject object = new JSONObject(source.get("errors").toString());

                if (object.has("displayName")) {
                    errors.add(object.get("displayName").toString());
                }
                if (object.has("password")) {
                    errors.add(object.get("password").toString());
                }
                if (object.has("email")) {
                    errors.add(object.get("email").toString());
                }
            }
        } catch (Exception ex) {
            LogUtil.e(ex);
        }
        return errors;
    }

    /**
     * Checks the sign-up fields in order and stops at the first failure, showing its message in an
     * error dialog and returning false. Example: a valid, matching email, an 8-character password
     * and the name "Al" fail only the name rule.
     */
    private boolean validateSignupInput() {
        // One builder serves every check; only its content text changes before show.
        com.afollestad.materialdialogs.MaterialDialog.Builder alert = new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(getString(R.string.loi))
                .cancelable(true)
                .positiveText(getString(R.string.dong))
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                    }
                });

        String email = SignupEmailEdittext.getText().toString();
        String emailConfirm = SignupCfEmailEdittext.getText().toString();
        String password = signupPasswordEdittext.getText().toString();
        String name = signupNameEdittext.getText().toString();

        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            alert.content(getString(R.string.email_khong_hop_le));
            alert.show();
            return false;
        }
        // The confirmation must match exactly, including case and spaces.
        if (!email.equals(emailConfirm)) {
            alert.content(getString(R.string.xac_nhan_email_khong_dung));
            alert.show();
            return false;
        }
        // At least 8 characters: "1234567" fails and "12345678" passes.
        if (password.length() < 8) {
            alert.content(getString(R.string.mat_khau_phai_co_8_ki_tu));
            alert.show();
            return false;
        }
        // The name needs at least 3 characters.
        if (name.length() < 3) {
            alert.content(getString(R.string.ten_phai_co_3_ky_tu));
            alert.show();
            return false;
        }
        return true;
    }

    /**
     * One handler for all seven bound buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.backbtn, R.id.signup_text, R.id.btn_forgot_pass, R.id.loginbtn_fb, R.id.loginbutton, R.id.signupbutton, R.id.loginbtn_gg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.signup_text:
                // Toggles between the sign-in and sign-up panels with the slide animation.
                switchContent(!isDisplaySignin);
                break;
            case R.id.btn_forgot_pass: {
                // Forgot password only shows a not-yet-available toast.
                ToastUtil.showAvailableLater();
                break;
            }
            case R.id.loginbtn_fb:
                loginUsingFacebook();
                break;
            case R.id.loginbtn_gg: {
                onGoogleSiginBtnPress();
                break;
            }
            case R.id.loginbutton: {
                login();
                break;
            }
            case R.id.signupbutton: {
                // signup runs only after validation passes; a failed check has already shown its
                // dialog.
                if (validateSignupInput()) {
                    signup();
                }
                break;
            }

            default:
                break;
        }
    }


    /**
     * Opens the Google sign-in screen. Its result comes back to onActivityResult under
     * Constant.REQUEST_GOOGLE_SIGNIN.
     */
    private void onGoogleSiginBtnPress() {
        Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, Constant.REQUEST_GOOGLE_SIGNIN);
    }

    /**
     * Replaces callbackManager with a new instance, starts the Facebook login with three read
     * permissions, then registers the callback on the new manager. Because the field now points to
     * the new manager, the result forwarded by onActivityResult reaches this callback. The
     * callback is registered before the login screen returns, since the result arrives later
     * through onActivityResult.
     */
    private void loginUsingFacebook() {
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_friends"));
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                try {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LogUtil.d("AccessToken received");
                        LogUtil.d("id " + loginResult.getAccessToken().getUserId());

                        APIDataMethod.loginUsingFacebook(AccessToken.getCurrentAccessToken().getToken(), loginResult.getAccessToken().getUserId(), new APIDataMethod.IDataGetter() {
                            @Override
                            public void onStart() {
                                LogUtil.d("onStart");
                                showLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                LogUtil.d("onSuccess");
                                LoginResponse loginResponse = (LoginResponse) data;
                                LogUtil.d("data received");
                                TelveTorApplication.setUser(loginResponse);
                                // New users are aliased and get a signup event before identify,
                                // the reverse of the order in the onCreate callback.
                                if(loginResponse.user.isNewUser){
                                    SegmentHelper.alias(loginResponse.getUserId());
                                    SegmentHelper.trackSignup(loginResponse.getUser());
                                }
                                SegmentHelper.identify(loginResponse.getUser());
                                onLoginSuccess();
                            }

                            @Override
                            public void onUnauthorized() {
                                LogUtil.d("onUnauthorized");
                                hideLoadingDialog();
                            }

                            @Override
                            public void onFail(Throwable error) {
                                LogUtil.d("onFail");
                                hideLoadingDialog();
                                LogUtil.e(error);
                                ToastUtil.showError(error);
                            }
                        });
                    } else {
                        // Without a current access token the user sees a generic error and nothing
                        // is sent to the server.
                        ToastUtil.show(R.string.dacoloixayra);
                    }
                } catch (final Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                LogUtil.e(error);
            }
        });
    }
}
