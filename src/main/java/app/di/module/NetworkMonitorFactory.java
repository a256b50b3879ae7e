package app.di.module;

import android.content.Context;
import app.platform.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies NetworkMonitor through NetworkMonitorModule, with a Context taken from contextProvider on each
 * get.
 */
public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  public final NetworkMonitorModule module;

  public final Provider<Context> contextProvider;

  public NetworkMonitorFactory(NetworkMonitorModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    return proxyProvideNetworkMonitor(module, contextProvider.get());
  }

  public static NetworkMonitorFactory create(NetworkMonitorModule module,
      Provider<Context> contextProvider) {
    return new NetworkMonitorFactory(module, contextProvider);
  }

  /**
   * NetworkMonitorModule always builds a new monitor, so each call yields a fresh instance. A null still
   * throws NullPointerException.
   */
  public static NetworkMonitor proxyProvideNetworkMonitor(NetworkMonitorModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideNetworkMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
