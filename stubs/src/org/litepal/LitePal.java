// Stand-in for LitePal: queries the app's SQLite database, mapping rows of the table named after a class onto its fields.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The database, with the model's table created (columns from its fields) if it is not there yet. */
    public static synchronized SQLiteDatabase tableFor(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field field : LitePalSupport.fields(modelClass)) {
            String column = field.getName().toLowerCase(Locale.ROOT);
            if (column.equals("id")) continue;
            Class<?> type = field.getType();
            boolean text = type == String.class;
            boolean real = type == double.class || type == float.class || type == Double.class || type == Float.class;
            sql.append(", ").append(column).append(text ? " text" : real ? " real" : " integer");
        }
        getDatabase().execSQL(sql.append(")").toString());
        return getDatabase();
    }

    /** Deletes the rows of the model's table that match conditions[0] with the rest as arguments. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return tableFor(modelClass).delete(tableName(modelClass), conditions.length == 0 ? null : conditions[0],
                conditions.length == 0 ? null : Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** conditions[0] is the where clause, the rest its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** sql[0] is the statement, the rest its arguments. */
    public static Cursor findBySQL(String... sql) {
        return getDatabase().rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
    }
}
