package app.di.module.analytics;

import app.analytics.headers.ServerName;
import app.di.database.ProvidersModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerNameFactory implements Factory<ServerName> {
  public final ProvidersModule module;

  public ServerNameFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public ServerName get() {
    return proxyProvideKeyStore(module);
  }

  public static ServerNameFactory create(ProvidersModule module) {
    return new ServerNameFactory(module);
  }

  public static ServerName proxyProvideKeyStore(ProvidersModule instance) {
    return Preconditions.checkNotNull(instance.provideKeyStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
