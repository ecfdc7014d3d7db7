// Stand-in for com.activeandroid.query.From (ActiveAndroid is not served): the table, the where clause and
// its arguments (bound as parameters, as strings like ActiveAndroid does) of a Select or Delete.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private final List<String> arguments = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** A second where() is joined to the first with AND. */
    public From where(String clause, Object... args) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        for (Object arg : args) {
            arguments.add(String.valueOf(arg));
        }
        return this;
    }

    /** Select: the rows. Delete: deletes the rows and returns null. */
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.get(type);
        SQLiteDatabase db = Cache.openDatabase();
        String[] args = arguments.toArray(new String[arguments.size()]);
        if (delete) {
            db.delete(info.name, where, args);
            return null;
        }
        return query(info, db, args, null);
    }

    /** Select: the first row, or null. Delete: deletes the rows and returns null. */
    public <T extends Model> T executeSingle() {
        if (delete) {
            execute();
            return null;
        }
        TableInfo info = TableInfo.get(type);
        SQLiteDatabase db = Cache.openDatabase();
        List<T> rows = query(info, db, arguments.toArray(new String[arguments.size()]), "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(TableInfo info, SQLiteDatabase db, String[] args, String limit) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = db.query(info.name, null, where, args, null, null, null, limit);
        try {
            while (cursor.moveToNext()) {
                rows.add(info.<T>load(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
