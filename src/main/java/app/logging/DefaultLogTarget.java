/*
 * Routes java.util.logging records to android.util.Log. Records failing isLoggable are dropped,
 * and lower levels such as FINE print at INFO. Any throwable's stack trace is appended, with the
 * logger's name as the tag.
 */
package app.logging;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Writes the app's log records to the system log (logcat), warnings and worse at WARN level.
 */
public class DefaultLogTarget extends Handler {

    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        int priority = record.getLevel().intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.INFO;
        String message = record.getMessage();
        if (record.getThrown() != null) {
            message = message + '\n' + Log.getStackTraceString(record.getThrown());
        }
        Log.println(priority, record.getLoggerName(), String.valueOf(message));
    }

    /**
     * Each record is printed as it arrives, so there is nothing to flush or release.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
