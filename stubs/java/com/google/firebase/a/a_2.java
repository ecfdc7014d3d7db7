// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (obfuscated as com.google.firebase.a.a_2):
// events are recorded in memory, never sent.
package com.google.firebase.a;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private static final a_2 instance = new a_2();

    /** Logged events: name and parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    private boolean enabled = true;

    /** getInstance */
    public static a_2 a(Context context) {
        return instance;
    }

    /** setAnalyticsCollectionEnabled */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** logEvent */
    public void a(String name, Bundle params) {
        if (enabled) {
            events.add(new Pair<>(name, params));
        }
    }
}
