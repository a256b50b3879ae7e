package app.share.toggle;

import app.multiselect.MultiSelectSetting;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AppBarViewModel on every get(), from whatever
 * MultiSelectSetting the provider returns.
 */
public final class ToggleViewModelProvider implements Factory<AppBarViewModel> {
  public final Provider<MultiSelectSetting> repoProvider;

  public ToggleViewModelProvider(Provider<MultiSelectSetting> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static ToggleViewModelProvider create(Provider<MultiSelectSetting> repoProvider) {
    return new ToggleViewModelProvider(repoProvider);
  }

  public static AppBarViewModel newInstance(MultiSelectSetting repo) {
    return new AppBarViewModel(repo);
  }

  @Override
  public AppBarViewModel get() {
    return newInstance(repoProvider.get());
  }
}
