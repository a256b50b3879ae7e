/*
 * Log formatter that renders each record with SimpleFormatter, encrypts the UTF-8 bytes with the
 * given key through CryptoUtils and emits the result as one Base64 text line.
 */
package app.logging.encrypted;

import android.util.Base64;

import app.util.CryptoUtils;

import java.io.IOException;
import java.security.Key;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

public class EncryptedLogFormatter extends SimpleFormatter
{
    public Key key;

    public EncryptedLogFormatter(Key key)
    {
        if (key == null)
        {
            throw new IllegalArgumentException("Cannot initialize " +
                    EncryptedLogFormatter.class.getSimpleName() + " with null key reference");
        }

        this.key = key;
    }

    @Override
    public synchronized String format(LogRecord record)
    {
        String message;
        String encryptedHex;

        // The whole formatted text, including any line breaks inside it, is encrypted as a single
        // unit.
        message = super.format(record);

        try
        {
            byte[] messageBytes = message.getBytes("UTF-8");

            // encrypt
            byte[] encryptedBytes = CryptoUtils.encrypt(key, messageBytes);
            // NO_WRAP keeps the Base64 free of line breaks, so together with the trailing newline
            // each record takes exactly one line, which is the form mergeEncryptedLogs reads back
            // line by line.
            encryptedHex = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        }
        catch (IOException e)
        {
            // If encoding or encryption throws an IOException, the stack trace is printed and null
            // is returned for this record.
            e.printStackTrace();
            return null;
        }

        return encryptedHex + "\n";
    }


}
