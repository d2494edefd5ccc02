// Stand-in for LitePal (org.litepal, not served by the registry): base of the model classes; saves, updates and deletes this object's row.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * A model object remembers the id of the row it was loaded from or saved to; save() inserts a new
 * row when it has none and rewrites its row otherwise.
 */
public class LitePalSupport {

    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            SQLiteDatabase db = ModelTables.database(getClass());
            ContentValues values = ModelTables.values(this);
            if (isSaved()) {
                values.put(ModelTables.ID, baseObjId);
                db.insertWithOnConflict(ModelTables.table(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                assignBaseObjId(db.insertOrThrow(ModelTables.table(getClass()), null, values));
            }
            return true;
        } catch (SQLException e) {
            Log.e("LitePal", "save failed for " + getClass().getSimpleName(), e);
            return false;
        }
    }

    /** Writes this object's fields into the row with the given id; returns the rows changed. */
    public int update(long id) {
        SQLiteDatabase db = ModelTables.database(getClass());
        // Every persisted field is written, nulls and zeros too, unlike LitePal, which skips
        // fields left at their default values.
        return db.update(ModelTables.table(getClass()), ModelTables.values(this),
                ModelTables.ID + " = ?", new String[]{String.valueOf(id)});
    }

    /** Removes this object's row, if it has one; the object then counts as unsaved. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        SQLiteDatabase db = ModelTables.database(getClass());
        int rows = db.delete(ModelTables.table(getClass()), ModelTables.ID + " = ?",
                new String[]{String.valueOf(baseObjId)});
        assignBaseObjId(0);
        return rows;
    }

    void assignBaseObjId(long id) {
        baseObjId = id;
        ModelTables.setId(this, id);
    }
}
