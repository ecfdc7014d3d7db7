// Stand-in for com.activeandroid.Model (ActiveAndroid is not served): a row of its class's table in the
// app's SQLite database, keyed by the "Id" column.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts the row, or replaces the row with this id. */
    public final Long save() {
        TableInfo info = TableInfo.get(getClass());
        ContentValues values = info.toValues(this);
        if (mId != null) {
            values.put(TableInfo.ID, mId);
        }
        long id = Cache.openDatabase().insertWithOnConflict(info.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1) {
            mId = id;
        }
        return mId;
    }

    public final void delete() {
        if (mId != null) {
            TableInfo info = TableInfo.get(getClass());
            Cache.openDatabase().delete(info.name, TableInfo.ID + " = ?", new String[] {String.valueOf(mId)});
        }
    }
}
