// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: a plain Service whose
// onMessageReceived(RemoteMessage) the app overrides; a caller (or a test) delivers a message directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
