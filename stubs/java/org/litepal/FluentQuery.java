// Stand-in for LitePal (org.litepal, not served by the registry): the query built by LitePal.where(...), run against the model's SQLite table.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteQueryBuilder;

import org.litepal.crud.ModelTables;

import java.util.ArrayList;
import java.util.List;

/**
 * A where clause (LitePal style: the first string is the clause with ? placeholders, the rest are
 * its values) and an optional order, run for a model class.
 */
public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = query(modelClass, null)) {
            while (cursor.moveToNext()) {
                list.add(ModelTables.read(modelClass, cursor));
            }
        }
        return list;
    }

    public <T> T findFirst(Class<T> modelClass) {
        try (Cursor cursor = query(modelClass, "1")) {
            return cursor.moveToFirst() ? ModelTables.read(modelClass, cursor) : null;
        }
    }

    /** The last row in the query's order (row id order when none is given). */
    public <T> T findLast(Class<T> modelClass) {
        try (Cursor cursor = query(modelClass, null)) {
            return cursor.moveToLast() ? ModelTables.read(modelClass, cursor) : null;
        }
    }

    private Cursor query(Class<?> modelClass, String limit) {
        String order = orderBy == null || orderBy.trim().isEmpty() ? ModelTables.ID : orderBy;
        String table = ModelTables.table(modelClass);
        String sql = SQLiteQueryBuilder.buildQueryString(false, table, null, ModelTables.clause(conditions),
                null, null, order, limit);
        String[] args = ModelTables.args(conditions);
        // Bound one by one so that a null value is SQL NULL (selectionArgs refuse null).
        return ModelTables.database(modelClass).rawQueryWithFactory((db, driver, editTable, query) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else {
                    query.bindString(i + 1, args[i]);
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, table);
    }
}
