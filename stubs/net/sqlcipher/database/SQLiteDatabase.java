package net.sqlcipher.database;

/**
 * Stand-in for sqlcipher's SQLiteDatabase (its native library can't load on the JVM): hands each
 * call on to the framework's android.database.sqlite.SQLiteDatabase it wraps.
 */
public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    /**
     * Wraps a plain framework database with no passphrase, so nothing is encrypted, unlike
     * SQLCipher.
     */
    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
