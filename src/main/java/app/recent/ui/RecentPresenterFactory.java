package app.recent.ui;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentPresenterFactory implements Factory<RecentsViewModelFactory> {
  public final Provider<RecentsViewModel> recentsViewModelProvider;

  public RecentPresenterFactory(Provider<RecentsViewModel> recentsViewModelProvider) {
    this.recentsViewModelProvider = recentsViewModelProvider;
  }

  public static RecentPresenterFactory of(Provider<RecentsViewModel> recentsViewModelProvider) {
    return new RecentPresenterFactory(recentsViewModelProvider);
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
