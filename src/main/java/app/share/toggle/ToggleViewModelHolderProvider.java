package app.share.toggle;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TabsViewModel.
 */
public final class ToggleViewModelHolderProvider implements Factory<TabsViewModel> {
  public final Provider<AppBarViewModel> providerProvider;

  public ToggleViewModelHolderProvider(Provider<AppBarViewModel> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static ToggleViewModelHolderProvider create(
      Provider<AppBarViewModel> providerProvider) {
    return new ToggleViewModelHolderProvider(providerProvider);
  }

  public static TabsViewModel newInstance(Lazy<AppBarViewModel> provider) {
    return new TabsViewModel(provider);
  }

  @Override
  public TabsViewModel get() {
    // A new DoubleCheck Lazy per get() means each TabsViewModel builds its AppBarViewModel at most
    // once, on first use.
    return newInstance(DoubleCheck.lazy(providerProvider));
  }
}
