// Stand-in for com.crashlytics.android.Crashlytics (obfuscated as com.a.a.a_2): a no-op kit.
package com.a.a;

public class a_2 {
}
