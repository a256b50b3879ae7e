package app.folder.action.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ActionViewModelFactory, which holds its TabViewModel through a Lazy.
 */
public final class SummaryTargetProvider implements Factory<ActionViewModelFactory> {
  public final Provider<TabViewModel> sessionPresentationProvider;

  public SummaryTargetProvider(Provider<TabViewModel> sessionPresentationProvider) {
    this.sessionPresentationProvider = sessionPresentationProvider;
  }

  @Override
  public ActionViewModelFactory get() {
    // DoubleCheck.lazy calls the provider at most once per Lazy, and each get() makes a new Lazy,
    // so each factory gets its own view model.
    return newInstance(DoubleCheck.lazy(sessionPresentationProvider));
  }

  public static SummaryTargetProvider create(Provider<TabViewModel> sessionPresentationProvider) {
    return new SummaryTargetProvider(sessionPresentationProvider);
  }

  public static ActionViewModelFactory newInstance(
      Lazy<TabViewModel> sessionPresentationProvider) {
    return new ActionViewModelFactory(sessionPresentationProvider);
  }
}
