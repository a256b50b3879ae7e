/*
 * Keeps one NotificationCompat.Builder in a static field shared across the process. getBuilder
 * returns null until setBuilder has been called.
 */
package app.push.handler;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilderHolder {
    public static NotificationCompat.Builder builder;

    public static NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public static void setBuilder(NotificationCompat.Builder builder) {
        NotificationBuilderHolder.builder = builder;
    }
}
