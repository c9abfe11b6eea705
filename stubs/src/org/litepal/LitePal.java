// Stand-in for LitePal: queries the app's SQLite database, mapping rows of the table named after a class onto its fields.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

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

    /** conditions[0] is the where clause, the rest its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /** sql[0] is the statement, the rest its arguments. */
    public static Cursor findBySQL(String... sql) {
        return getDatabase().rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
    }
}
