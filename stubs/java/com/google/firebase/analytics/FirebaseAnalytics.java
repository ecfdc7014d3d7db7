// Stand-in for com.google.firebase.analytics.FirebaseAnalytics:
// events are recorded in memory, never sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    /** Logged events: name and parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    private boolean enabled = true;

    public static FirebaseAnalytics getInstance(Context context) {
        // The context is not used here; the SDK initialises from it.
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) {
            events.add(new Pair<>(name, params));
        }
    }
}
