package app.camera.takemedia.viewmodel;

import dagger.Lazy;
import dagger.internal.Factory;

/**
 * Static helper that wraps a view model provider in a new holder.
 */
public final class TakeMediaViewModelFactory implements Factory<TakeMediaViewModelHolder> {
  /** Proxies {@link TakeMediaViewModelHolder#TakeMediaViewModelHolder(a)}. */
  public static TakeMediaViewModelHolder newInstance(Lazy<TakeMediaViewModel> viewModelProvider) {
    return new TakeMediaViewModelHolder(viewModelProvider);
  }
}
