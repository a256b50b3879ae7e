/*
 * Yields a ResourceProvider by taking a Context from contextProvider and passing it to
 * AppModule.createResourceProvider, rejecting a null result with a NullPointerException. Both the
 * Context lookup and the module call repeat on every get, so nothing here is cached.
 */
package app.di.module;

import android.content.Context;
import app.resource.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory<ResourceProvider> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ResourceProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The Context is obtained before the module is called; if the provider fails,
    // createResourceProvider never runs.
    return proxyProvideResourceProvider(module, contextProvider.get());
  }

  public static ResourceProviderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ResourceProviderFactory(module, contextProvider);
  }

  public static ResourceProvider proxyProvideResourceProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createResourceProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
