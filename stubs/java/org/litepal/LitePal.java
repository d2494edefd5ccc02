// Stand-in for LitePal (org.litepal, not served by the registry): keeps model objects in an Android SQLite database, one table per model class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelTables;

import java.util.Collection;
import java.util.List;

/**
 * Entry point of the database: initialize once with a context, then query and write by model
 * class. The database file is litepal.db in the context's database directory; tables follow the
 * model classes (see ModelTables).
 */
public class LitePal {

    /**
     * The name is fixed in this stub; LitePal takes the database name from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    /** Sets the context whose database directory holds litepal.db; a new context reopens it. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** conditions[0] is the clause with ? placeholders, the rest are its values in order. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(null).find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = ModelTables.database(modelClass);
        return db.delete(ModelTables.table(modelClass), ModelTables.clause(conditions), ModelTables.args(conditions));
    }

    /** Saves every object in one transaction; false if any of them failed. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        boolean all = true;
        db.beginTransaction();
        try {
            for (T model : collection) {
                all &= model.save();
            }
            // Here the others are committed even after one save failed; LitePal rolls the whole
            // batch back instead.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return all;
    }
}
