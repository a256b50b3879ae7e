/*
 * Supplies MailBoxRegistry by calling AppModule.createMailBoxRegistry with no inputs, through the
 * static proxyProvideMailBoxRegistry that null-checks the result.
 */
package app.di.module;

import app.mail.store.MailBoxRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailBoxRegistryFactory implements Factory<MailBoxRegistry> {
  public final AppModule module;

  public MailBoxRegistryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MailBoxRegistry get() {
    // No instance is kept here, so whether callers share one registry depends on what
    // createMailBoxRegistry returns on each call.
    return proxyProvideMailBoxRegistry(module);
  }

  public static MailBoxRegistryFactory create(AppModule module) {
    return new MailBoxRegistryFactory(module);
  }

  /**
   * A null MailBoxRegistry from createMailBoxRegistry is rejected with NullPointerException before it
   * reaches any consumer.
   */
  public static MailBoxRegistry proxyProvideMailBoxRegistry(AppModule instance) {
    return Preconditions.checkNotNull(instance.createMailBoxRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
