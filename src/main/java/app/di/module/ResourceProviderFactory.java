package app.di.module;

import android.content.Context;
import app.resource.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * ResourceProvider depends only on a Context, which is taken from contextProvider on every get.
 */
public final class DeviceInfoFactory implements Factory<ResourceProvider> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public DeviceInfoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return proxyProvideDeviceInfo(module, contextProvider.get());
  }

  public static DeviceInfoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DeviceInfoFactory(module, contextProvider);
  }

  /**
   * The Context is passed straight through. A null ResourceProvider from the module throws
   * NullPointerException.
   */
  public static ResourceProvider proxyProvideDeviceInfo(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
