/*
 * Adapts the framework SQLiteOpenHelper for subclasses that work with the sqlcipher SQLiteDatabase
 * type. Every framework database passed to create or upgrade, or returned by getWritableDatabase,
 * is wrapped in a new sqlcipher object first.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens (and on first use creates) an app database file, handing the subclass the database to
 * create or upgrade its tables.
 */
public abstract class DatabaseHelper {
    /**
     * The schema version given to the framework helper; raising it is what makes onUpgrade run for
     * existing files.
     */
    private static final int VERSION = 1;
    private final SQLiteOpenHelper helper;

    protected DatabaseHelper(Context context, String name) {
        this.helper = new SQLiteOpenHelper(context, name, null, VERSION) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                DatabaseHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                // The old and new version numbers are not passed on to the subclass.
                DatabaseHelper.this.onUpgrade(new SQLiteDatabase(db));
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db);

    public SQLiteDatabase getWritableDatabase() {
        // Each call makes a new wrapper around the database the framework helper opens and keeps.
        return new SQLiteDatabase(helper.getWritableDatabase());
    }
}
