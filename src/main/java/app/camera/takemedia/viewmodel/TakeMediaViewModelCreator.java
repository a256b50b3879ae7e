package app.camera.takemedia.viewmodel;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.OrientationProvider;

import i.b.e_2;

import l.a.a;

/**
 * Each get() builds a new TakeMediaViewModel from the current OrientationProvider. of() wraps the
 * provider, and newInstance() builds from a value.
 */
public final class TakeMediaViewModelCreator implements e_2<TakeMediaViewModel> {
  public final a<OrientationProvider> providerProvider;

  public TakeMediaViewModelCreator(a<OrientationProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TakeMediaViewModel get() {
    return newInstance(providerProvider.get());
  }

  public static TakeMediaViewModelCreator of(a<OrientationProvider> providerProvider) {
    return new TakeMediaViewModelCreator(providerProvider);
  }

  /** Proxies {@link TakeMediaViewModel#TakeMediaViewModel(OrientationProvider)}. */
  public static TakeMediaViewModel newInstance(OrientationProvider provider) {
    return new TakeMediaViewModel(provider);
  }
}
