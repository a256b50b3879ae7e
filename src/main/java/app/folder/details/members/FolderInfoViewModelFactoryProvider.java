/*
 * Dagger Factory that builds a FolderInfoViewModelFactory from a Provider of FolderInfoViewModel.
 * create and the constructor only store the provider, and get turns it into a Lazy for
 * newInstance. DoubleCheck's Lazy calls the provider at most once and keeps the result, so each
 * factory has its own cache, and separate get calls give separate factories.
 */
package app.folder.details.members;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class FolderInfoViewModelFactoryProvider
    implements Factory<FolderInfoViewModelFactory> {

  public final javax.inject.Provider<FolderInfoViewModel> viewModelProvider;

  public FolderInfoViewModelFactoryProvider(
      javax.inject.Provider<FolderInfoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static FolderInfoViewModelFactoryProvider create(
      javax.inject.Provider<FolderInfoViewModel> viewModelProvider) {
    return new FolderInfoViewModelFactoryProvider(viewModelProvider);
  }

  /**
   * Takes a Lazy directly, so a caller that already holds one skips the DoubleCheck wrapping.
   */
  public static FolderInfoViewModelFactory newInstance(
      Lazy<FolderInfoViewModel> viewModelProvider) {
    return new FolderInfoViewModelFactory(viewModelProvider);
  }

  @Override
  public FolderInfoViewModelFactory get() {
    // Each get() wraps the view model provider with DoubleCheck.lazy into a Lazy and returns a new
    // FolderInfoViewModelFactory around it.
    return newInstance(DoubleCheck.lazy(viewModelProvider));
  }
}
