// Stand-in for LitePal's LitePalSupport: saves and deletes a model's row in the table named after its class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LitePalSupport {
    protected long id;

    public long getBaseObjId() {
        return id;
    }

    public boolean isSaved() {
        return id > 0;
    }

    public boolean save() {
        SQLiteDatabase db = LitePal.tableFor(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                if (field.getName().equals("id")) continue;
                field.setAccessible(true);
                Object value = field.get(this);
                String column = field.getName().toLowerCase(Locale.ROOT);
                // A char field gets no value here and a Date field no column, while LitePal stores
                // both.
                if (value == null) values.putNull(column);
                else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
                else if (value instanceof Number || value instanceof String) values.put(column, value.toString());
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        String table = LitePal.tableName(getClass());
        if (isSaved()) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(table, null, values);
        return id > 0;
    }

    /**
     * Removes only this row; LitePal's delete also clears rows of associated models.
     */
    public int delete() {
        if (!isSaved()) return 0;
        int rows = LitePal.tableFor(getClass()).delete(LitePal.tableName(getClass()), "id = ?", new String[]{String.valueOf(id)});
        id = 0;
        return rows;
    }

    public static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) continue;
                if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class || type == Boolean.class) list.add(field);
            }
        }
        return list;
    }
}
