/*
 * Boots third-party SDKs and the ActiveAndroid database at process start, and exposes static
 * helpers for the signed-in session and small settings. Session data lives in ActiveAndroid tables
 * (LoginResponse, User, Facebook). setUser writes those tables, and getCurrentUser reassembles and
 * validates them; getCurrentUserId and getUserToken build on getCurrentUser. Other settings live
 * in the private "data" SharedPreferences file. Most of those helpers reach the file through the
 * activity stored by setCurrentActivity, while the user-state flag goes through the application
 * instance set in onCreate. Most helpers catch and log their own exceptions and return a default
 * rather than throwing.
 */
package vn.telvetor.telvetor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import vn.telvetor.telvetor.activity.BaseActivity;
import vn.telvetor.telvetor.config.UserConfiguration;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.Facebook;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.UserStatistic;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;

public class TelveTorApplication extends MultiDexApplication {
    /**
     * Set in onCreate before any SDK setup; userStateChanged and isUserStateChanged read
     * preferences through it, so they only work once onCreate has run.
     */
    private static TelveTorApplication instance;

    public static TelveTorApplication get () {
        return instance;
    }

    /**
     * Public and static, so code may assign it directly as well as through setCurrentActivity.
     * Most preference helpers below read the "data" file through whatever activity is stored here,
     * and the ones with a catch block return their defaults while it is null.
     */
    public static BaseActivity currentActivity = null;

    public static BaseActivity getCurrentActivity () {
        return currentActivity;
    }

    public static void setCurrentActivity (BaseActivity activity) {
        TelveTorApplication.currentActivity = activity;
    }

    @Override
    public void onCreate () {
        super.onCreate ();
        MultiDex.install (this);
        // Assigned before the SDK calls so the Firebase call at the end of onCreate can use it.
        instance = this;
        Iconify.with (new FontAwesomeModule ());
        FacebookSdk.sdkInitialize (this);
        com.facebook.appevents.AppEventsLogger.activateApp (this);
        // Each activity is locked to portrait when created. The Facebook app-event logger is
        // activated on resume and deactivated on pause, so its sessions follow the foreground
        // activity; the remaining callbacks do nothing.
        registerActivityLifecycleCallbacks (new Application.ActivityLifecycleCallbacks () {
            @Override
            public void onActivityCreated (Activity activity, Bundle bundle) {
                activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onActivityStarted (Activity activity) {

            }

            @Override
            public void onActivityResumed (Activity activity) {
                com.facebook.appevents.AppEventsLogger.activateApp (activity);
            }

            @Override
            public void onActivityPaused (Activity activity) {
                com.facebook.appevents.AppEventsLogger.deactivateApp (activity);
            }

            @Override
            public void onActivityStopped (Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState (Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed (Activity activity) {

            }
        });
        // If the database cannot be opened, the app data directory is wiped (keeping "lib") and
        // initialization is tried once more; a second failure is not caught and propagates out of
        // onCreate.
        try {
            ActiveAndroid.initialize (this);
        } catch (Exception e) {
            LogUtil.e (e);
            clearApplicationData ();
            ActiveAndroid.initialize (this);
        }
        Fabric.with (this, new com.crashlytics.android.Crashlytics ());
        // The Segment client tracks application lifecycle events automatically and is installed as
        // the process-wide singleton.
        com.segment.analytics.Analytics analytics = new com.segment.analytics.Analytics.Builder (this, "YOUR_ANALYTICS_WRITE_KEY").trackApplicationLifecycleEvents ().build ();
        com.segment.analytics.Analytics.setSingletonInstance (analytics);

        com.google.firebase.analytics.FirebaseAnalytics.getInstance (instance).setAnalyticsCollectionEnabled (true);
    }

    // Deletes everything in the application data directory except the native libraries
    private void clearApplicationData () {
        // The cache directory's parent is the application's data directory, so the loop walks the
        // app's own top-level entries.
        File cacheDirectory = getCacheDir ();
        File applicationDirectory = new File (cacheDirectory.getParent ());
        if (applicationDirectory.exists ()) {
            String[] fileNames = applicationDirectory.list ();
            for (String fileName : fileNames) {
                if (!fileName.equals ("lib")) {
                    deleteFile (new File (applicationDirectory, fileName));
                }
            }
        }
    }

    /**
     * Recursively deletes a file, or the contents of a directory, and reports whether every
     * deletion succeeded; a null file counts as success.
     */
    private static boolean deleteFile (File file) {
        boolean deletedAll = true;
        if (file != null) {
            if (file.isDirectory ()) {
                String[] children = file.list ();
                for (int i = 0; i < children.length; i++) {
                    // The recursive call sits before && so it runs for every child even after an
                    // earlier failure; only the result flag is combined.
                    deletedAll = deleteFile (new File (file, children[i])) && deletedAll;
                }
            } else {
                deletedAll = file.delete ();
            }
        }
        return deletedAll;
    }

    /**
     * Convenience form that raises the user-state flag after saving.
     */
    public static boolean setUser (LoginResponse loginResponse) {
        return setUser (loginResponse, true);
    }

    /**
     * Writes or clears the session rows. With null it deletes every LoginResponse, User and
     * Facebook row and does not raise the flag. Otherwise it saves the response, its user and,
     * when present, the Facebook record, then raises the flag if isUserChanged. Any exception
     * yields false and still raises the flag when isUserChanged, so the next isUserStateChanged
     * call reports a change even after a partial write.
     */
    public static boolean setUser (LoginResponse loginResponse, boolean isUserChanged) {
        boolean success = true;
        try {
            if (loginResponse == null) {
                new Delete ().from (LoginResponse.class).execute ();
                new Delete ().from (User.class).execute ();
                new Delete ().from (Facebook.class).execute ();
            } else {
                User user = loginResponse.getUser ();
                // A response without a user throws here, before anything is saved, and takes the
                // failure path.
                Facebook facebook = loginResponse.getUser ().getFacebook ();
                loginResponse.save ();
                user.save ();
                if (facebook != null) {
                    facebook.save ();
                }
                if (isUserChanged) {
                    userStateChanged ();
                }
            }
        } catch (Exception e) {
            success = false;
            LogUtil.e (e);
            if (isUserChanged) {
                userStateChanged ();
            }
        }
        return success;
    }

    /**
     * Raises a one-shot flag ("usc" = 1) in the "data" preferences, which isUserStateChanged
     * consumes.
     */
    public static void userStateChanged () {
        try {
            LogUtil.d ("user state changed!");
            SharedPreferences sharedPreferences = instance.getSharedPreferences ("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit ();
            editor.putInt ("usc", 1);
            editor.apply ();
        } catch (Exception e) {
            LogUtil.e (e);
        }
    }

    /**
     * Reads and clears the flag in one call. A missing key counts as changed, so the first call
     * after install returns true and sets the key to 0. The next call returns false until
     * userStateChanged sets it to 1 again. Errors also report true.
     */
    public static boolean isUserStateChanged () {
        boolean isChange = true;
        try {
            SharedPreferences sharedPreferences = instance.getSharedPreferences ("data", Context.MODE_PRIVATE);
            isChange = sharedPreferences.getInt ("usc", 1) == 1;
            SharedPreferences.Editor editor = sharedPreferences.edit ();
            editor.putInt ("usc", 0);
            editor.apply ();
            LogUtil.d ("isChange: " + isChange);
        } catch (Exception e) {
            LogUtil.e (e);
            isChange = true;
        }
        return isChange;
    }

    /**
     * Stores the registration id under "fcm" through the current activity; with no activity
     * registered, the error is logged and nothing is stored.
     */
    public static void setDeviceRegId (String registerId) {
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit ();
            editor.putString ("fcm", registerId);
            editor.apply ();
        } catch (Exception e) {
            LogUtil.e (e);
        }
    }

    /**
     * Returns "" when nothing was stored or the preferences cannot be reached.
     */
    public static String getDeviceRegId () {
        String reId = "";
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            reId = sharedPreferences.getString ("fcm", "");
        } catch (Exception e) {
            LogUtil.e (e);
        }
        return reId;
    }

    /**
     * Rebuilds the session from the first row of each of the three tables. A missing response or a
     * null or empty token means signed out. If the stored User is missing or its id differs from
     * the response's user id, all three tables are cleared through setUser(null) and null is
     * returned. Otherwise the Facebook row, possibly null, is attached to the user and the user to
     * the response. Any exception also yields null.
     */
    public static LoginResponse getCurrentUser () {
        LoginResponse loginResponse;
        try {
            loginResponse = new Select ().from (LoginResponse.class).executeSingle ();
            User user = new Select ().from (User.class).executeSingle ();
            Facebook facebook = new Select ().from (Facebook.class).executeSingle ();
            if (loginResponse == null || loginResponse.token == null || loginResponse.token.length () == 0) {
                loginResponse = null;
            } else {
                if (user == null ||
                        !user.get_id ().equals (loginResponse.getUserId ())) {
                    setUser (null);
                    loginResponse = null;
                } else {
                    user.setFacebook (facebook);
                    loginResponse.setUser (user);
                }
            }
        } catch (Exception e) {
            loginResponse = null;
            LogUtil.e (e);
        }
        return loginResponse;
    }

    /**
     * Returns "Hà Nội" both when no city is stored and when the preferences cannot be read.
     */
    public static String getCurrentCity () {
        String currentCity = "Hà Nội";
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            currentCity = sharedPreferences.getString ("current-city", "Hà Nội");
        } catch (Exception e) {
            LogUtil.e (e);
        }
        return currentCity;
    }

    /**
     * Returns true once the edit has been queued with apply(); the disk write happens
     * asynchronously and its result is not reported.
     */
    public static boolean setCurrentCity (String currentCity) {
        boolean success = false;
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit ();
            editor.putString ("current-city", currentCity);
            editor.apply ();
            success = true;
        } catch (Exception e) {
            LogUtil.e (e);
        }
        return success;
    }

    /**
     * Persists the switch under "te"; getTestEnvironment reads it back and treats a missing key or
     * an error as false.
     */
    public static boolean setTestEnvironment (boolean enable) {
        boolean success = false;
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit ();
            editor.putBoolean ("te", enable);
            editor.apply ();
            success = true;
        } catch (Exception e) {
            LogUtil.e (e);
        }
        return success;
    }

    public static boolean getTestEnvironment () {
        boolean isEnable = false;
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            isEnable = sharedPreferences.getBoolean ("te", false);
        } catch (Exception e) {
            LogUtil.e (e);
        }
        return isEnable;
    }

    /**
     * The configuration is stored as a Gson JSON string under "uc", which getUserConfiguration
     * parses back into UserConfiguration.
     */
    public static boolean setUserConfiguration (UserConfiguration userConfiguration) {
        boolean success = false;
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit ();
            Gson gson = new Gson ();
            editor.putString ("uc", gson.toJson (userConfiguration));
            editor.apply ();
            success = true;
        } catch (Exception e) {
            LogUtil.e (e);
        }
        return success;
    }

    /**
     * An empty stored string means nothing was saved yet: the default configuration is returned
     * and also persisted, so later reads take the JSON branch. If parsing or preference access
     * throws, the default is returned without being saved.
     */
    public static UserConfiguration getUserConfiguration () {
        UserConfiguration userConfiguration;
        try {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            String data = sharedPreferences.getString ("uc", "");
            if (data.equals ("")) {
                userConfiguration = UserConfiguration.getDefaultConfiguration ();
                setUserConfiguration (userConfiguration);
            } else {
                Gson gson = new Gson ();
                userConfiguration = gson.fromJson (data, UserConfiguration.class);
            }
        } catch (Exception e) {
            userConfiguration = UserConfiguration.getDefaultConfiguration ();
            LogUtil.e (e);
        }
        return userConfiguration;
    }

    /**
     * Statistics are kept for one user at a time under "usta". With no signed-in user, a fresh
     * UserStatistic is returned and storage is not touched. If the stored record belongs to a
     * different user id, it is overwritten with an empty one and a fresh object is returned. For
     * example, after switching from user A to user B, the first call discards A's counts.
     */
    public static UserStatistic getUserStatistic () {
        UserStatistic userStatistic;
        String userId = getCurrentUserId ();
        if (userId.equals ("")) {
            userStatistic = new UserStatistic ();
        } else {
            SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
            userStatistic = UserStatistic.parse (sharedPreferences.getString ("usta", ""));
            if (!userStatistic.getUserId ().equals (userId)) {
                setUserStatistic (null);
                userStatistic = new UserStatistic ();
            }
        }
        return userStatistic;
    }

    /**
     * Null does not remove the key; it stores the JSON of a new empty UserStatistic instead.
     */
    public static void setUserStatistic (UserStatistic userStatistic) {
        SharedPreferences sharedPreferences = getCurrentActivity ().getSharedPreferences ("data", Context.MODE_PRIVATE);
        if (userStatistic != null) {
            String data = new Gson ().toJson (userStatistic);
            sharedPreferences.edit ().putString ("usta", data).apply ();
        } else {
            sharedPreferences.edit ().putString ("usta", new Gson ().toJson (new UserStatistic ())).apply ();
        }
    }

    /**
     * Each call queries the database through getCurrentUser; "" means no valid session.
     */
    public static String getCurrentUserId () {
        String userId = "";
        LoginResponse user = getCurrentUser ();
        if (user != null) {
            userId = user.getUserId ();
        }
        return userId;
    }

    /**
     * Same lookup as getCurrentUserId: returns "" when signed out, otherwise the stored token,
     * which getCurrentUser has already checked is non-empty.
     */
    public static String getUserToken () {
        String token = "";
        LoginResponse user = getCurrentUser ();
        if (user != null) {
            token = user.token;
        }
        return token;
    }
}
