// Stand-in for com.segment.analytics.Analytics (obfuscated name com.c.a.a_2): wraps the real
// Analytics, whose constructor is not public.
package com.c.a;

import android.content.Context;

import com.segment.analytics.Analytics;

public class a_2 {
    private final Analytics real;

    a_2(Analytics real) {
        this.real = real;
    }

    /** with(context) */
    public static a_2 a(Context context) {
        return new a_2(Analytics.with(context));
    }

    /** setSingletonInstance(analytics) */
    public static void a(a_2 analytics) {
        Analytics.setSingletonInstance(analytics.real);
    }

    /** alias(newId) */
    public void a(String newId) {
        real.alias(newId);
    }

    /** track(event, properties) */
    public void a(String event, m properties) {
        real.track(event, properties);
    }

    /** screen(category, name) */
    public void a(String category, String name) {
        real.screen(category, name);
    }

    /** screen(category, name, properties) */
    public void a(String category, String name, m properties) {
        real.screen(category, name, properties);
    }

    /** identify(userId, traits, options) */
    public void a(String userId, q traits, j options) {
        real.identify(userId, traits, options);
    }

    /** Stand-in for com.segment.analytics.Analytics.Builder: a subtype of the real one. */
    public static class a_3 extends Analytics.Builder {
        public a_3(Context context, String writeKey) {
            super(context, writeKey);
        }

        /**
         * The one no-argument option the app sets; which one its obfuscated name stands for is not
         * known. Read as trackApplicationLifecycleEvents().
         */
        public a_3 a() {
            trackApplicationLifecycleEvents();
            return this;
        }

        /** build() */
        public a_2 b() {
            return new a_2(build());
        }
    }
}
