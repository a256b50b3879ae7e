/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher).
 * The real library needs a device's native libraries, which can't load under Robolectric, so
 * this holds only the member the app calls: getBytes, which turns a passphrase into key bytes
 * (UTF-8, as SQLCipher does). The key is handed to SupportFactory, which opens Android's own,
 * unencrypted SQLite.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
    }
}
