/*
 * Builds RecentsViewModelFactory objects that hold a Lazy over the RecentsViewModel provider, so
 * no view model exists until the factory first asks for one. The constructor and of() only store
 * the provider, and create() lets a caller pass in its own Lazy.
 */
package app.recent.ui;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentsViewModelFactoryProvider implements Factory<RecentsViewModelFactory> {
  /**
   * Nothing reads this at construction; DoubleCheck.lazy calls its get() on the first Lazy access.
   */
  public final Provider<RecentsViewModel> recentsViewModelProvider;

  public RecentsViewModelFactoryProvider(Provider<RecentsViewModel> recentsViewModelProvider) {
    this.recentsViewModelProvider = recentsViewModelProvider;
  }

  public static RecentsViewModelFactoryProvider of(Provider<RecentsViewModel> recentsViewModelProvider) {
    return new RecentsViewModelFactoryProvider(recentsViewModelProvider);
  }

  public static RecentsViewModelFactory create(Lazy<RecentsViewModel> recentsViewModel) {
    return new RecentsViewModelFactory(recentsViewModel);
  }

  @Override
  public RecentsViewModelFactory get() {
    // DoubleCheck.lazy caches the first value, so each RecentsViewModelFactory built here yields
    // at most one RecentsViewModel.
    return create(DoubleCheck.lazy(recentsViewModelProvider));
  }
}
