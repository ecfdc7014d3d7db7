// Stand-in for com.facebook.login.LoginManager (obfuscated as com.facebook.login.f_2), without the Facebook
// SDK. A login opens the FacebookActivity stand-in, which returns the identity given by the system
// properties telvetor.facebook.id and telvetor.facebook.token; the result reaches the registered callback
// through CallbackManager.a(requestCode, resultCode, data). Without those properties the login is cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.d_2;
import com.facebook.h;

import java.util.ArrayList;
import java.util.Collection;

public class f_2 {
    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_TOKEN = "com.facebook.token";
    static final String EXTRA_PERMISSIONS = "com.facebook.permissions";

    private static final f_2 instance = new f_2();

    /** getInstance */
    public static f_2 a() {
        return instance;
    }

    /** logInWithReadPermissions */
    public void a(Activity activity, Collection<String> permissions) {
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

    /** registerCallback */
    public void a(d_2 callbackManager, final com.facebook.f_2<g> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new d_2.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
                String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
                if (resultCode == Activity.RESULT_OK && userId != null && token != null) {
                    AccessToken accessToken = new AccessToken(token, userId);
                    AccessToken.a(accessToken);
                    callback.onSuccess(new g(accessToken));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new h("Facebook login failed"));
                }
                return true;
            }
        });
    }

    /** logOut */
    public void b() {
        AccessToken.a((AccessToken) null);
    }
}
