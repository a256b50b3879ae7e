/*
 * Dagger Factory that builds a SelneRaViewModelFactory from a Provider of SelneRaViewModel. The
 * provider is only stored until get runs, and get passes newInstance a DoubleCheck Lazy, which
 * calls the provider at most once and keeps the result. Each get therefore gives a new factory
 * with its own cache.
 */
package app.folder.details.members;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class SelneRaViewModelFactoryProvider
    implements Factory<SelneRaViewModelFactory> {

  public final javax.inject.Provider<SelneRaViewModel> viewModelProvider;

  public SelneRaViewModelFactoryProvider(
      javax.inject.Provider<SelneRaViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static SelneRaViewModelFactoryProvider create(
      javax.inject.Provider<SelneRaViewModel> viewModelProvider) {
    return new SelneRaViewModelFactoryProvider(viewModelProvider);
  }

  /**
   * Accepts a Lazy as is, for callers that already hold one.
   */
  public static SelneRaViewModelFactory newInstance(
      Lazy<SelneRaViewModel> viewModelProvider) {
    return new SelneRaViewModelFactory(viewModelProvider);
  }

  @Override
  public SelneRaViewModelFactory get() {
    // Each get() wraps the view model provider with DoubleCheck.lazy into a Lazy and builds a new
    // SelneRaViewModelFactory around it.
    return newInstance(DoubleCheck.lazy(viewModelProvider));
  }
}
