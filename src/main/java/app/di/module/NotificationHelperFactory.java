package app.di.module;

import android.content.Context;

import app.notifications.NotificationHelper;
import dagger.internal.Preconditions;

public final class ProvideFactory {
  /**
   * Throws NullPointerException with the given message if provideLogger returns null.
   */
  public static NotificationHelper provide(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
