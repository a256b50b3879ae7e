/*
 * Dagger wiring for AppBarViewModel: create() and the constructor only keep the MultiSelectSetting
 * provider, and get() asks that provider for a setting on each call and passes it to newInstance.
 */
package app.share.toggle;

import app.multiselect.MultiSelectSetting;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AppBarViewModel on every get(), from whatever
 * MultiSelectSetting the provider returns.
 */
public final class AppBarViewModelProvider implements Factory<AppBarViewModel> {
  public final Provider<MultiSelectSetting> repoProvider;

  public AppBarViewModelProvider(Provider<MultiSelectSetting> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static AppBarViewModelProvider create(Provider<MultiSelectSetting> repoProvider) {
    return new AppBarViewModelProvider(repoProvider);
  }

  public static AppBarViewModel newInstance(MultiSelectSetting repo) {
    return new AppBarViewModel(repo);
  }

  @Override
  public AppBarViewModel get() {
    // No instance is cached here; whether several models share one setting depends on the scope
    // behind repoProvider.
    return newInstance(repoProvider.get());
  }
}
