package app.di.module;

import app.logging.AppLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLoggerFactory implements Factory<AppLogger> {
  public final AppModule module;

  public AppLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLogger get() {
    return proxyProvideAppLogger(module);
  }

  public static AppLoggerFactory create(AppModule module) {
    return new AppLoggerFactory(module);
  }

  /**
   * Throws NullPointerException if getAppLogger returns null. AppModule takes no inputs here, so
   * nothing else is resolved first.
   */
  public static AppLogger proxyProvideAppLogger(AppModule instance) {
    return Preconditions.checkNotNull(instance.getAppLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
