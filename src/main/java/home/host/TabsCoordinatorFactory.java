package home.host;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a TransferCountViewModelFactory around a lazily created TransferCountViewModel.
 */
public final class TabsCoordinatorFactory implements Factory<TransferCountViewModelFactory> {
  public final Provider<TransferCountViewModel> tabsServiceProvider;

  public TabsCoordinatorFactory(Provider<TransferCountViewModel> tabsServiceProvider) {
    this.tabsServiceProvider = tabsServiceProvider;
  }

  public static TabsCoordinatorFactory create(
      Provider<TransferCountViewModel> tabsServiceProvider) {
    return new TabsCoordinatorFactory(tabsServiceProvider);
  }

  public static TransferCountViewModelFactory provideInstance(Lazy<TransferCountViewModel> tabsServiceProvider) {
    return new TransferCountViewModelFactory(tabsServiceProvider);
  }

  @Override
  public TransferCountViewModelFactory get() {
    // DoubleCheck.lazy defers creation until first use, then returns that same instance on every
    // later call.
    return provideInstance(DoubleCheck.lazy(tabsServiceProvider));
  }
}
