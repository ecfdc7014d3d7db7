// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService: a plain Service whose onTokenRefresh()
// the app overrides; a caller (or a test) runs onTokenRefresh() directly.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
