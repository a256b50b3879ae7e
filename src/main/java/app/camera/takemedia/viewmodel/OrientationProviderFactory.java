/*
 * A Dagger-style factory that creates a new OrientationProvider on every get call, reading a
 * context and a lifecycle from its providers at that moment. create wraps the two providers into a
 * factory. newInstance builds the provider directly from ready values, and get calls it.
 */
package app.camera.takemedia.viewmodel;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.OrientationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrientationProviderFactory implements Factory<OrientationProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<Lifecycle> lifecycleProvider;

  public OrientationProviderFactory(Provider<Context> contextProvider, Provider<Lifecycle> lifecycleProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public OrientationProvider get() {
    return newInstance(contextProvider.get(), lifecycleProvider.get());
  }

  public static OrientationProviderFactory create(Provider<Context> contextProvider, Provider<Lifecycle> lifecycleProvider) {
    return new OrientationProviderFactory(contextProvider, lifecycleProvider);
  }

  /** Proxies {@link OrientationProvider#OrientationProvider(Context, Lifecycle)}. */
  public static OrientationProvider newInstance(Context context, Lifecycle lifecycle) {
    return new OrientationProvider(context, lifecycle);
  }
}
