// Stand-in for com.activeandroid.ActiveAndroid (ActiveAndroid is not served): opens the app's SQLite
// database, named by the manifest meta-data AA_DB_NAME, else "telvetor.db". Each model's table is created
// on the first use of its class (see TableInfo).
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ActiveAndroid {
    private static final String DEFAULT_DB_NAME = "telvetor.db";

    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String name = null;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                name = info.metaData.getString("AA_DB_NAME");
            }
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        Cache.initialize(app, name == null || name.length() == 0 ? DEFAULT_DB_NAME : name);
    }
}
