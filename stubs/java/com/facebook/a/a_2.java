// Stand-in for com.facebook.appevents.AppEventsLogger (obfuscated as com.facebook.a.a_2): app events are
// recorded in memory, never sent.
package com.facebook.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    /** Recorded events, e.g. "activateApp vn.telvetor.telvetor.TelveTorApplication". */
    public static final List<String> events = new ArrayList<>();

    /** activateApp(Context / Application) */
    public static void a(Context context) {
        events.add("activateApp " + context.getClass().getName());
    }

    /** deactivateApp(Context) */
    public static void b(Context context) {
        events.add("deactivateApp " + context.getClass().getName());
    }
}
