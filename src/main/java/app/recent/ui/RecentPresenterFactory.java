package app.recent.ui;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentPresenterFactory implements Factory<RecentsViewModelFactory> {
  public final Provider<RecentsViewModel> provider;

  public RecentPresenterFactory(Provider<RecentsViewModel> provider) {
    this.provider = provider;
  }

  public static RecentPresenterFactory of(Provider<RecentsViewModel> provider) {
    return new RecentPresenterFactory(provider);
  }

  public static RecentsViewModelFactory create(Lazy<RecentsViewModel> provider) {
    return new RecentsViewModelFactory(provider);
  }

  @Override
  public RecentsViewModelFactory get() {
    // DoubleCheck.lazy caches the first value, so each RecentsViewModelFactory built here yields
    // at most one RecentsViewModel.
    return create(DoubleCheck.lazy(provider));
  }
}
