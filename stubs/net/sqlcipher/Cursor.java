// Stand-in for SQLCipher's net.sqlcipher.Cursor (served, but its native library cannot load on the JVM).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
