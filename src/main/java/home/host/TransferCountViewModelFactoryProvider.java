/*
 * Dagger factory whose get builds a new TransferCountViewModelFactory each call. The factory holds
 * a Lazy over the view-model provider, so the TransferCountViewModel is created only when that
 * Lazy is first read.
 */
package home.host;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a TransferCountViewModelFactory around a lazily created TransferCountViewModel.
 */
public final class TransferCountViewModelFactoryProvider implements Factory<TransferCountViewModelFactory> {
  /**
   * Source of the view model; each Lazy calls it once, on its first read.
   */
  public final Provider<TransferCountViewModel> transferCountViewModelProvider;

  public TransferCountViewModelFactoryProvider(Provider<TransferCountViewModel> transferCountViewModelProvider) {
    this.transferCountViewModelProvider = transferCountViewModelProvider;
  }

  public static TransferCountViewModelFactoryProvider create(
      Provider<TransferCountViewModel> transferCountViewModelProvider) {
    return new TransferCountViewModelFactoryProvider(transferCountViewModelProvider);
  }

  /**
   * Static, so a factory can be built from any Lazy without an instance of this class; it only
   * wraps the constructor.
   */
  public static TransferCountViewModelFactory provideInstance(Lazy<TransferCountViewModel> transferCountViewModel) {
    return new TransferCountViewModelFactory(transferCountViewModel);
  }

  @Override
  public TransferCountViewModelFactory get() {
    // DoubleCheck.lazy defers creation until first use, then returns that same instance on every
    // later call.
    return provideInstance(DoubleCheck.lazy(transferCountViewModelProvider));
  }
}
