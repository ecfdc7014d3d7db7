// Stand-in for com.google.firebase.messaging.RemoteMessage and
// RemoteMessage.Notification.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** notificationBody null: a data-only message. */
    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        // Built from plain strings here; the SDK's public constructor takes a Bundle.
        this.from = from;
        this.data = data == null ? new HashMap<String, String>() : data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
