/*
 * A Dagger-style factory that builds a new TakeMediaViewModel on every get call, passing it the
 * OrientationProvider its provider returns at that moment. of wraps the provider into a factory.
 * newInstance constructs the view model directly, and get calls it.
 */
package app.camera.takemedia.viewmodel;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.OrientationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeMediaViewModelCreator implements Factory<TakeMediaViewModel> {
  public final Provider<OrientationProvider> providerProvider;

  public TakeMediaViewModelCreator(Provider<OrientationProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TakeMediaViewModel get() {
    return newInstance(providerProvider.get());
  }

  public static TakeMediaViewModelCreator of(Provider<OrientationProvider> providerProvider) {
    return new TakeMediaViewModelCreator(providerProvider);
  }

  /** Proxies {@link TakeMediaViewModel#TakeMediaViewModel(OrientationProvider)}. */
  public static TakeMediaViewModel newInstance(OrientationProvider provider) {
    return new TakeMediaViewModel(provider);
  }
}
