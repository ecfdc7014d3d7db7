// Stand-in for android.support.v4.app.NotificationCompat (support-compat 28.0.0) under its
// obfuscated name; d_2 is its Builder with the short names the app calls.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class ae extends NotificationCompat {

    public static class d_2 extends NotificationCompat.Builder {
        public d_2(Context context) {
            super(context);
        }

        public Notification a() {
            return build();
        }

        public d_2 a(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public d_2 a(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public d_2 a(boolean ongoing) {
            setOngoing(ongoing);
            return this;
        }

        public d_2 a(int max, int progress, boolean indeterminate) {
            setProgress(max, progress, indeterminate);
            return this;
        }

        public d_2 a(int argb, int onMs, int offMs) {
            setLights(argb, onMs, offMs);
            return this;
        }

        public d_2 a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public d_2 a(Uri sound) {
            setSound(sound);
            return this;
        }

        public d_2 b(CharSequence text) {
            setContentText(text);
            return this;
        }

        public d_2 b(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }
    }
}
