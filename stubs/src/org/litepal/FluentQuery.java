// Stand-in for LitePal FluentQuery: a where clause run against the table named after the model class.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FluentQuery {
    private final String where;
    private final String[] args;

    FluentQuery(String where, String[] args) {
        this.where = where;
        this.args = args;
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        List<T> result = new ArrayList<>();
        String table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        try (Cursor cursor = LitePal.tableFor(modelClass).query(table, null, where, args, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                        if (index < 0 || cursor.isNull(index) || Modifier.isStatic(field.getModifiers())) continue;
                        field.setAccessible(true);
                        Class<?> type = field.getType();
                        // Fields of other types, such as short, char or Date, keep their defaults
                        // here; LitePal fills those too.
                        if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
                        else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
                        else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
                        else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
                        else if (type == float.class || type == Float.class) field.set(model, cursor.getFloat(index));
                        else if (type == String.class) field.set(model, cursor.getString(index));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
