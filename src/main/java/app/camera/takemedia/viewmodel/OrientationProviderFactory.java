package app.camera.takemedia.viewmodel;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.OrientationProvider;

import i.b.e_2;

import l.a.a;

/**
 * Each get() reads both providers and builds a new OrientationProvider; nothing is cached.
 * create() wraps the providers, and newInstance() builds directly from values.
 */
public final class OrientationProviderFactory implements e_2<OrientationProvider> {
  public final a<Context> contextProvider;

  public final a<Lifecycle> lifecycleProvider;

  public OrientationProviderFactory(a<Context> contextProvider, a<Lifecycle> lifecycleProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public OrientationProvider get() {
    return newInstance(contextProvider.get(), lifecycleProvider.get());
  }

  public static OrientationProviderFactory create(a<Context> contextProvider, a<Lifecycle> lifecycleProvider) {
    return new OrientationProviderFactory(contextProvider, lifecycleProvider);
  }

  /** Proxies {@link OrientationProvider#OrientationProvider(Context, Lifecycle)}. */
  public static OrientationProvider newInstance(Context context, Lifecycle lifecycle) {
    return new OrientationProvider(context, lifecycle);
  }
}
