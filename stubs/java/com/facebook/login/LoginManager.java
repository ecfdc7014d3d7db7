// Stand-in for com.facebook.login.LoginManager, without the Facebook
// SDK. A login opens the FacebookActivity stand-in, which returns the identity given by the system
// properties telvetor.facebook.id and telvetor.facebook.token; the result reaches the registered callback
// through CallbackManager.onActivityResult(requestCode, resultCode, data). Without those properties the login is cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_TOKEN = "com.facebook.token";
    static final String EXTRA_PERMISSIONS = "com.facebook.permissions";

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The permissions go into the intent but nothing reads them, so any set is granted. An empty
     * id or token counts as unset and cancels the login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        String userId = System.getProperty("telvetor.facebook.id");
        String token = System.getProperty("telvetor.facebook.token");
        if (userId != null && userId.length() > 0 && token != null && token.length() > 0) {
            intent.putExtra(EXTRA_USER_ID, userId);
            intent.putExtra(EXTRA_TOKEN, token);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
                String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
                if (resultCode == Activity.RESULT_OK && userId != null && token != null) {
                    AccessToken accessToken = new AccessToken(token, userId);
                    AccessToken.setCurrentAccessToken(accessToken);
                    callback.onSuccess(new LoginResult(accessToken));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("Facebook login failed"));
                }
                return true;
            }
        });
    }

    /**
     * The SDK also clears the current Profile, but this stub only clears the token.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
