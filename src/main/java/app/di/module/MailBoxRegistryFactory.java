package app.di.module;

import app.mail.store.MailBoxRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<MailBoxRegistry> {
  public final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MailBoxRegistry get() {
    return proxyProvideSettings(module);
  }

  public static SettingsFactory create(AppModule module) {
    return new SettingsFactory(module);
  }

  /**
   * A null MailBoxRegistry from provideSettings is rejected with NullPointerException before it
   * reaches any consumer.
   */
  public static MailBoxRegistry proxyProvideSettings(AppModule instance) {
    return Preconditions.checkNotNull(instance.createEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
