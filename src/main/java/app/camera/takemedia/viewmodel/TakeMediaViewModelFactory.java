package app.camera.takemedia.viewmodel;

import i.a;
import i.b.e_2;

/**
 * Static helper that wraps a view model provider in a new holder.
 */
public final class TakeMediaViewModelFactory implements e_2<TakeMediaViewModelHolder> {
  /** Proxies {@link TakeMediaViewModelHolder#TakeMediaViewModelHolder(a)}. */
  public static TakeMediaViewModelHolder newInstance(a<TakeMediaViewModel> viewModelProvider) {
    return new TakeMediaViewModelHolder(viewModelProvider);
  }
}
