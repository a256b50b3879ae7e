/*
 * Builds the login ViewModelFactory, giving it a Lazy LoginViewModel so the view model is created
 * only when the factory first asks for it.
 */
package app.login.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuPresenterFactory implements Factory<ViewModelFactory> {

  public final Provider<LoginViewModel> configProvider;

  public MenuPresenterFactory(Provider<LoginViewModel> configProvider) {
    this.configProvider = configProvider;
  }

  public static MenuPresenterFactory create(Provider<LoginViewModel> configProvider) {
    return new MenuPresenterFactory(configProvider);
  }

  public static ViewModelFactory newPresenter(Lazy<LoginViewModel> configProvider) {
    return new ViewModelFactory(configProvider);
  }

  @Override
  public ViewModelFactory get() {
    // Each get() makes a new Lazy, so separate ViewModelFactory instances do not share one view
    // model.
    return newPresenter(DoubleCheck.lazy(configProvider));
  }
}
