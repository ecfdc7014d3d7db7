// Stand-in for com.crashlytics.android.Crashlytics: a no-op kit.
package com.crashlytics.android;

public class Crashlytics {
}
