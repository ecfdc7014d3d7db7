/*
 * Turns each incoming push message into a system notification that opens the splash screen. The
 * notification payload's body, or "Hi!" when there is none, becomes the text. Any data payload
 * entries are copied as string extras onto the launch intent, so the splash screen can read them
 * when the user taps the notification.
 */
package vn.telvetor.telvetor.service.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.SplashScreenActivity;

public class TelveTorFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // This fallback text is shown when the message has no notification payload.
        String message = "Hi!";
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            message =   remoteMessage.getNotification().getBody();

        }
        // Check if message contains a data payload.
        if(remoteMessage.getData().size() > 0){
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            sendNotification(message, remoteMessage.getData());

        } else {
            sendNotification(message, null);
        }
    }

    private void sendNotification(String messageBody, Map<String, String> messageData) {
        Intent intent = new Intent(this, SplashScreenActivity.class);


        // Every data key becomes an intent extra of the same name, holding the same string value.
        if(messageData!= null){
            for (Map.Entry<String, String> entry : messageData.entrySet()) {
                String key =  entry.getKey();
                String value = entry.getValue();

                intent.putExtra(key, value);
            }
        }

        // FLAG_ACTIVITY_CLEAR_TOP makes an existing splash screen instance in the task get reused,
        // and activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be used once; FLAG_UPDATE_CURRENT gives it this push's data.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification uses the device's default notification sound.
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLights(Color.BLUE, 1, 1)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("TelveTor")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification uses id 0, so a new push replaces the one already shown instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());

    }
}
