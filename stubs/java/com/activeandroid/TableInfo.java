// Part of the ActiveAndroid stand-in (com.activeandroid.TableInfo): maps a Model class to its table, from
// @Table and the @Column fields found by reflection. The table is created (if missing) on the first use
// of the class. Column types follow the field types: text, integers, booleans as 0/1, reals, Date as
// milliseconds, another Model as its id; anything else is stored as JSON text written by Gson.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    public static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> infos = new HashMap<>();
    private static final Gson gson = new Gson();

    public final String name;
    private final Class<? extends Model> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();

    static synchronized void reset() {
        infos.clear();
    }

    public static synchronized TableInfo get(Class<? extends Model> type) {
        TableInfo info = infos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            Cache.openDatabase().execSQL(info.createSql());
            infos.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    fields.add(field);
                    columns.add(column.name().length() > 0 ? column.name() : field.getName());
                }
            }
        }
    }

    private String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(", \"").append(columns.get(i)).append("\" ").append(sqlType(fields.get(i).getType()));
        }
        return sql.append(")").toString();
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t) || isBoolean(t) || t == Date.class || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (isReal(t)) {
            return "REAL";
        }
        return "TEXT";
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    private static boolean isBoolean(Class<?> t) {
        return t == boolean.class || t == Boolean.class;
    }

    private static boolean isReal(Class<?> t) {
        return t == double.class || t == Double.class || t == float.class || t == Float.class;
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                String column = columns.get(i);
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (isInteger(field.getType())) {
                    values.put(column, ((Number) value).longValue());
                } else if (isBoolean(field.getType())) {
                    values.put(column, ((Boolean) value) ? 1 : 0);
                } else if (isReal(field.getType())) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Date) {
                    values.put(column, ((Date) value).getTime());
                } else if (value instanceof Model) {
                    Long id = ((Model) value).getId();
                    if (id == null) {
                        values.putNull(column);
                    } else {
                        values.put(column, id);
                    }
                } else {
                    values.put(column, gson.toJson(value, field.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds a model from the cursor's current row through the class's no-argument constructor. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.mId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                Class<?> t = field.getType();
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0 || cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (t == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (isBoolean(t)) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (t == Date.class) {
                    field.set(model, new Date(cursor.getLong(index)));
                } else if (Model.class.isAssignableFrom(t)) {
                    field.set(model, new Select().from((Class<? extends Model>) t)
                            .where(ID + " = ?", cursor.getLong(index)).executeSingle());
                } else {
                    field.set(model, gson.fromJson(cursor.getString(index), field.getGenericType()));
                }
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        }
    }
}
