// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (served, but its native library cannot load on the JVM).
package net.sqlcipher.database;

public class SQLiteException extends android.database.SQLException {

    public SQLiteException(String error) {
        super(error);
    }
}
