// Stand-in for com.activeandroid.Cache (ActiveAndroid is not served): the application context given to
// ActiveAndroid.initialize and the open database.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class Cache {
    private static Context context;
    private static SQLiteOpenHelper helper;

    static synchronized void initialize(Context appContext, String databaseName) {
        if (helper != null) {
            helper.close();
        }
        TableInfo.reset();
        context = appContext;
        helper = new SQLiteOpenHelper(appContext, databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.getWritableDatabase();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return helper.getWritableDatabase();
    }
}
