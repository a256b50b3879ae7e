package app.folder.action.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ContentViewModelFactory.
 */
public final class SummaryViewModelHolderProvider implements Factory<ContentViewModelFactory> {
  public final Provider<ContentViewModel> providerProvider;

  public SummaryViewModelHolderProvider(Provider<ContentViewModel> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ContentViewModelFactory get() {
    // Each get() wraps the provider in a new DoubleCheck Lazy, so the ContentViewModel is built
    // once per factory, on first request.
    return newInstance(DoubleCheck.lazy(providerProvider));
  }

  public static SummaryViewModelHolderProvider create(
      Provider<ContentViewModel> providerProvider) {
    return new SummaryViewModelHolderProvider(providerProvider);
  }

  public static ContentViewModelFactory newInstance(
      Lazy<ContentViewModel> provider) {
    return new ContentViewModelFactory(provider);
  }
}
