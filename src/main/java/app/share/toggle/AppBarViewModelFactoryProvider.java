package app.share.toggle;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppBarViewModelFactory.
 */
public final class AppBarViewModelFactoryProvider implements Factory<AppBarViewModelFactory> {
  public final Provider<AppBarViewModel> providerProvider;

  public AppBarViewModelFactoryProvider(Provider<AppBarViewModel> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static AppBarViewModelFactoryProvider create(
      Provider<AppBarViewModel> providerProvider) {
    return new AppBarViewModelFactoryProvider(providerProvider);
  }

  public static AppBarViewModelFactory newInstance(Lazy<AppBarViewModel> provider) {
    return new AppBarViewModelFactory(provider);
  }

  @Override
  public AppBarViewModelFactory get() {
    // A new DoubleCheck Lazy per get() means each AppBarViewModelFactory builds its AppBarViewModel at most
    // once, on first use.
    return newInstance(DoubleCheck.lazy(providerProvider));
  }
}
