package app.di.module;

import android.content.Context;

import app.notifications.NotificationHelper;
import dagger.internal.Preconditions;

public final class NotificationHelperFactory {
  /**
   * Throws NullPointerException with the given message if provideNotificationHelper returns null.
   */
  public static NotificationHelper provide(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideNotificationHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
