// Stand-in for com.facebook.appevents.AppEventsLogger: app events are
// recorded in memory, never sent.
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    /** Recorded events, e.g. "activateApp vn.telvetor.telvetor.TelveTorApplication". */
    public static final List<String> events = new ArrayList<>();

    public static void activateApp(Context context) {
        events.add("activateApp " + context.getClass().getName());
    }

    public static void deactivateApp(Context context) {
        events.add("deactivateApp " + context.getClass().getName());
    }
}
