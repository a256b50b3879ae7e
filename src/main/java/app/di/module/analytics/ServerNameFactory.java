/*
 * Supplies a ServerName from AnalyticsModule.provideServerName with no dependencies; ServerName is
 * the second input to AnalyticsTrackerFactory.
 */
package app.di.module.analytics;

import app.analytics.headers.ServerName;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerNameFactory implements Factory<ServerName> {
  public final AnalyticsModule module;

  public ServerNameFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public ServerName get() {
    return proxyProvideServerName(module);
  }

  public static ServerNameFactory create(AnalyticsModule module) {
    return new ServerNameFactory(module);
  }

  public static ServerName proxyProvideServerName(AnalyticsModule instance) {
    // Each call asks the module again, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideServerName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
