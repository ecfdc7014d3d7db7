/*
 * Robolectric tests cover start-up routing from the splash, sign-up, email, Facebook and Google
 * login, forgot password, logout, push notifications, FCM token refresh and the deep-link filter.
 * Each test drives the screens through their views and checks the intents started, the toasts, the
 * dialog texts and the user held by TelveTorApplication. Social-login identities come from system
 * properties that the tests set and the @After method clears. Waits go through AppHost.settle with
 * Callable conditions, and several of these store the started intent in a one-element array,
 * because an anonymous class can only read effectively final locals.
 */
package vn.telvetor.telvetor;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import vn.telvetor.telvetor.activity.DealCollectionActivity;
import vn.telvetor.telvetor.activity.DealDetailActivityNew;
import vn.telvetor.telvetor.activity.DeepLinkHandleActivity;
import vn.telvetor.telvetor.activity.HomeActivityNew;
import vn.telvetor.telvetor.activity.LoginActivity;
import vn.telvetor.telvetor.activity.SplashScreenActivity;
import vn.telvetor.telvetor.fragment.HomeUserFragment;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.service.firebase.TelveTorFirebaseIDService;
import vn.telvetor.telvetor.service.firebase.TelveTorFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start-up, sign up, the three logins, forgot password, skip, log out, push, token, deep link. */
@RunWith(RobolectricTestRunner.class)
public class StartupAccountJobsTest {

    @After
    public void clearIdentities() {
        // System properties last for the whole JVM, so clearing them stops one login test's
        // identity from leaking into later tests.
        System.clearProperty("telvetor.facebook.id");
        System.clearProperty("telvetor.facebook.token");
        System.clearProperty("telvetor.google.idToken");
    }

    // A stored user is refreshed by the splash and routed to home.
    @Test
    public void startWithStoredUserRefreshesAndOpensHome() {
        // Signing in first leaves a stored user for the splash to refresh.
        AppHost.login("minhanh@example.com", "matkhau123");
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // A one-element array lets the Callable hand the intent out, because it cannot assign a
        // captured local.
        final Intent[] next = new Intent[1];
        assertTrue(AppHost.settle(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll removes an intent from the queue, so the first one started is kept for
                // the assertions after the wait.
                next[0] = Shadows.shadowOf(splash).getNextStartedActivity();
                return next[0] != null;
            }
        }));
        assertEquals(HomeActivityNew.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("minhanh@example.com", TelveTorApplication.getCurrentUser().getUser().getEmail());
        // A refreshed real user should not leave the application marked as a test environment.
        assertFalse(TelveTorApplication.getTestEnvironment());
    }

    // With no stored user the first screen comes in; its skip text goes home as a guest.
    @Test
    public void skipLoginOpensHomeAsGuest() {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final View firstScreen = splash.findViewById(R.id.first_screen);
        assertTrue(AppHost.settle(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firstScreen.getVisibility() == View.VISIBLE;
            }
        }));
        List<String> shown = AppHost.texts(firstScreen);
        assertTrue(shown.toString(), shown.size() >= 3);
        // R.id.textView is the first screen's skip text; clicking it goes home without logging
        // anyone in.
        splash.findViewById(R.id.textView).performClick();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(TelveTorApplication.getCurrentUser());
    }

    // Sign up; a password under 8 characters is refused before any request.
    @Test
    public void signUpChecksPasswordThenRegisters() {
        // "state" false opens the sign-up pane; the login tests pass true or nothing to get the
        // login pane.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("state", false)).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.signup_container).getVisibility());
        String email = "hoa.moi@example.com";
        type(login, R.id.SignupEmailEdittext, email);
        type(login, R.id.SignupCfEmailEdittext, email);
        // "ngan12" has 6 characters, under the 8 required, so the error dialog comes up before any
        // request is sent.
        type(login, R.id.signupPasswordEdittext, "ngan12");
        type(login, R.id.signupNameEdittext, "Hoa Mới");
        login.findViewById(R.id.signupbutton).performClick();
        AppHost.settle(300, null);
        // dialogTexts returns an empty list when no dialog is showing, so this check fails if no
        // dialog was shown.
        assertTrue(dialogTexts().contains(login.getString(R.string.mat_khau_phai_co_8_ki_tu)));
        // The error dialog is dismissed so that the wait after the second attempt can only match
        // the success dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // "matkhau-moi-1" has 13 characters and passes the length rule.
        type(login, R.id.signupPasswordEdittext, "matkhau-moi-1");
        login.findViewById(R.id.signupbutton).performClick();
        assertTrue(AppHost.settle(10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogTexts().contains(login.getString(R.string.dang_ky_thanh_cong));
            }
        }));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The success dialog's positive button restarts LoginActivity and finishes this one,
        // leaving nobody logged in.
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertNull(TelveTorApplication.getCurrentUser());

        // the server keeps the account with the password and the name as typed
        LoginResponse created = AppHost.login(email, "matkhau-moi-1");
        assertEquals("Hoa Mới", created.getUser().getDisplayName());
    }

    // Email login; a wrong password is refused by the server, the right one logs in.
    @Test
    public void emailLoginRefusesWrongPasswordThenLogsIn() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("state", true)).setup().get();
        // The result of this first call is discarded; the final assertion expects true once the
        // email login succeeds.
        TelveTorApplication.isUserStateChanged();
        type(login, R.id.emailEdittext, "quocbao@example.com");
        type(login, R.id.passwordEdittext, "sai-mat-khau");
        login.findViewById(R.id.loginbutton).performClick();
        assertTrue(AppHost.settle(10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server's wrong-password message is expected as a toast, and no user may be
                // stored afterwards.
                return "Email hoặc mật khẩu không đúng".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        assertNull(TelveTorApplication.getCurrentUser());

        // The typed password has a trailing space, yet the login is expected to succeed for the
        // account created with "matkhau123".
        type(login, R.id.passwordEdittext, "matkhau123 ");
        login.findViewById(R.id.loginbutton).performClick();
        assertTrue(AppHost.settle(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        LoginResponse stored = TelveTorApplication.getCurrentUser();
        assertEquals("quocbao@example.com", stored.getUser().getEmail());
        // A non-empty token must be stored with the user.
        assertTrue(stored.token.length() > 0);
        assertTrue(TelveTorApplication.isUserStateChanged());
    }

    // Facebook login through the stand-in's identity.
    @Test
    public void facebookLoginStoresUser() {
        // These properties supply the Facebook identity that the login flow picks up.
        System.setProperty("telvetor.facebook.id", "100200300");
        System.setProperty("telvetor.facebook.token", "fb-token-abc");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginbtn_fb).performClick();
        // returnResult runs the sign-in activity that the login screen asked for and hands its
        // result back.
        returnResult(login);
        assertTrue(AppHost.settle(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        LoginResponse stored = TelveTorApplication.getCurrentUser();
        assertNotNull(stored);
        assertEquals("100200300", stored.getUser().getFacebook().getFacebookId());
    }

    // Google login through the stand-in's id token.
    @Test
    public void googleLoginStoresUser() {
        System.setProperty("telvetor.google.idToken", "google-id-token-xyz");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginbtn_gg).performClick();
        // peek leaves the request in the queue, so returnResult can still take it; 104 is the
        // request code the Google button uses.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(login).peekNextStartedActivityForResult();
        assertEquals(104, asked.requestCode);
        returnResult(login);
        assertTrue(AppHost.settle(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertNotNull(TelveTorApplication.getCurrentUser());
        assertTrue(TelveTorApplication.getUserToken().length() > 0);
    }

    // Forgot password only says the feature comes later.
    @Test
    public void forgotPasswordSaysLater() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forgot_pass).performClick();
        assertEquals("Tính năng này sẽ xuất hiện ở các bản cập nhật tiếp theo!", ShadowToast.getTextOfLatestToast());
    }

    // Log out from the user tab after confirming.
    @Test
    public void logoutClearsUserAndShowsLoggedOutPanel() {
        AppHost.login("minhanh@example.com", "matkhau123");
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        AppHost.settle(2000, null);
        View userPage = null;
        // The loop keeps the last HomeUserFragment it finds; if none is attached, userPage stays
        // null and the next line throws.
        for (android.support.v4.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeUserFragment) {
                userPage = page.getView();
            }
        }
        assertEquals(View.VISIBLE, userPage.findViewById(R.id.user_main_panel).getVisibility());
        userPage.findViewById(R.id.user_logout_panel).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains(home.getString(R.string.logout_mes)));
        // The logout only happens after the confirmation dialog's positive button is pressed.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.settle(1000, null);
        assertNull(TelveTorApplication.getCurrentUser());
        assertEquals(View.GONE, userPage.findViewById(R.id.user_main_panel).getVisibility());
        // Logging out hides the user panel and shows notfound_container with the ban_can_dang_nhap
        // message.
        assertEquals(View.VISIBLE, userPage.findViewById(R.id.notfound_container).getVisibility());
        assertTrue(AppHost.texts(userPage).contains(home.getString(R.string.ban_can_dang_nhap)));
    }

    // A push message posts notification 0 that opens the splash with its data, which routes to the deal;
    // a later push (a collection) replaces it, and its notification opens the collection.
    @Test
    public void pushMessageOpensSplashThatRoutesToDeal() {
        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called on it directly.
        TelveTorFirebaseMessagingService service = Robolectric.setupService(TelveTorFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("type", "deal");
        data.put("slug", "set-lau-pho-2-nguoi");
        // The data map carries the target type and slug, and the third argument becomes the
        // notification's text.
        service.onMessageReceived(new RemoteMessage("server", data, "Ưu đãi mới cho bạn"));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The push is posted under notification id 0 with the app name as its title.
        Notification posted = Shadows.shadowOf(manager).getNotification(0);
        assertNotNull(posted);
        assertEquals("TelveTor", Shadows.shadowOf(posted).getContentTitle().toString());
        assertEquals("Ưu đãi mới cho bạn", Shadows.shadowOf(posted).getContentText().toString());
        Intent next = openFromNotification(posted);
        assertEquals(DealDetailActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("set-lau-pho-2-nguoi", next.getStringExtra("slug"));
        // backing out of the deal comes back to the splash, which opens home instead of closing the app
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                Shadows.shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        // The intent is captured so it can be answered with RESULT_CANCELED, the same result as
        // backing out of the deal.
        final Intent[] deal = new Intent[1];
        assertTrue(AppHost.settle(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                deal[0] = Shadows.shadowOf(splash).getNextStartedActivity();
                return deal[0] != null;
            }
        }));
        // The splash stays open while the deal is shown, waiting for that result.
        assertFalse(splash.isFinishing());
        Shadows.shadowOf(splash).receiveResult(deal[0], Activity.RESULT_CANCELED, null);
        assertEquals(HomeActivityNew.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The same map is reused; put replaces both keys, so the second message carries only the
        // collection's type and slug.
        data.put("type", "deal_collection");
        data.put("slug", "lau-nuong-cuoi-tuan");
        service.onMessageReceived(new RemoteMessage("server", data, "Bộ sưu tập mới"));
        // The second push reuses id 0, so reading notification 0 returns the collection
        // notification that replaced the deal one.
        next = openFromNotification(Shadows.shadowOf(manager).getNotification(0));
        assertEquals(DealCollectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lau-nuong-cuoi-tuan", next.getStringExtra("slug"));
    }

    /** Opens the splash screen as the notification's tap would and returns what it starts. */
    private static Intent openFromNotification(Notification posted) {
        // The pending intent's saved intent must point to the splash, which then routes by the
        // extras it carries.
        Intent opened = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, opened).setup().get();
        final Intent[] next = new Intent[1];
        // Up to 15 seconds are allowed for the splash to start its target; the first intent it
        // starts is returned.
        assertTrue(AppHost.settle(15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Shadows.shadowOf(splash).getNextStartedActivity();
                return next[0] != null;
            }
        }));
        return next[0];
    }

    // A refreshed token is kept on the device.
    @Test
    public void tokenRefreshStoresToken() {
        // The splash gives a Context from which the "data" preferences are read afterwards.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Robolectric.setupService(TelveTorFirebaseIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, TelveTorApplication.getDeviceRegId());
        // The refreshed token must be kept both in the application and under "fcm" in the "data"
        // preferences.
        assertEquals(token, splash.getSharedPreferences("data", Context.MODE_PRIVATE).getString("fcm", ""));
    }

    // A link of the manifest's filter opens the deep-link screen.
    @Test
    public void deepLinkOpensHandler() {
        // A VIEW intent with the BROWSABLE category is resolved against the manifest's intent
        // filters, as a browser would send it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.localreviews.example/r/abc"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkHandleActivity.class.getName(), target.activityInfo.name);
        // Making the intent explicit lets buildActivity start exactly the resolved class with the
        // link still attached.
        link.setClassName(app(), target.activityInfo.name);
        DeepLinkHandleActivity screen = Robolectric.buildActivity(DeepLinkHandleActivity.class, link).setup().get();
        // The screen must have set some content and must not finish by itself.
        assertTrue(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
        assertFalse(screen.isFinishing());
    }

    private static Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or already dismissed dialog gives an empty list, so callers can check contains
        // without a null check.
        return dialog == null || !dialog.isShowing() ? new java.util.ArrayList<String>()
                : AppHost.texts(dialog.getWindow().getDecorView());
    }

    /** Runs the sign-in screen the activity asked for and hands its result back. */
    private static void returnResult(Activity from) {
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(from).getNextStartedActivityForResult();
        Activity signIn;
        try {
            // The sign-in class is loaded by name from the requested intent's component and built
            // with that same intent.
            signIn = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), asked.intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is wrapped so that callers do not have to declare
            // it.
            throw new RuntimeException(e);
        }
        // The sign-in screen's result code and data are delivered for the original intent, as if
        // it had finished.
        Shadows.shadowOf(from).receiveResult(asked.intent, Shadows.shadowOf(signIn).getResultCode(),
                Shadows.shadowOf(signIn).getResultIntent());
    }
}
