// Stand-in for com.activeandroid.query.Delete (ActiveAndroid is not served): DELETE FROM a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
