/*
 * Builds a TakeMediaViewModelHolder around a lazy view model. DoubleCheck.lazy wraps the provider
 * so that the view model is created on first use and the same instance is returned afterwards.
 * Each get call makes a new lazy wrapper.
 */
package app.camera.takemedia.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeMediaViewModelFactory implements Factory<TakeMediaViewModelHolder> {
  public final Provider<TakeMediaViewModel> viewModelProvider;

  public TakeMediaViewModelFactory(Provider<TakeMediaViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TakeMediaViewModelHolder get() {
    return newInstance(DoubleCheck.lazy(viewModelProvider));
  }

  /** Proxies {@link TakeMediaViewModelHolder#TakeMediaViewModelHolder(a)}. */
  public static TakeMediaViewModelHolder newInstance(Lazy<TakeMediaViewModel> viewModelProvider) {
    return new TakeMediaViewModelHolder(viewModelProvider);
  }
}
