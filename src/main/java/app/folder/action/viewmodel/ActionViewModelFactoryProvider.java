/*
 * Supplies ActionViewModelFactory objects that hold a Lazy over the TabViewModel provider. get()
 * wraps the provider with DoubleCheck.lazy, so no TabViewModel is built until the Lazy's get() is
 * first called. After that, the same Lazy keeps returning that one instance.
 */
package app.folder.action.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionViewModelFactoryProvider implements Factory<ActionViewModelFactory> {
  public final Provider<TabViewModel> tabViewModelProvider;

  public ActionViewModelFactoryProvider(Provider<TabViewModel> tabViewModelProvider) {
    this.tabViewModelProvider = tabViewModelProvider;
  }

  @Override
  public ActionViewModelFactory get() {
    return newInstance(DoubleCheck.lazy(tabViewModelProvider));
  }

  public static ActionViewModelFactoryProvider create(Provider<TabViewModel> tabViewModelProvider) {
    return new ActionViewModelFactoryProvider(tabViewModelProvider);
  }

  public static ActionViewModelFactory newInstance(
      Lazy<TabViewModel> tabViewModel) {
    return new ActionViewModelFactory(tabViewModel);
  }
}
