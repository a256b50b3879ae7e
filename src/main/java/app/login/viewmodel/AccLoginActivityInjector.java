/*
 * Stores a ViewModelFactory in an AccLoginActivity's loginViewModelFactory field, which stays
 * unset until this is called.
 */
package app.login.viewmodel;

import com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity;

public final class AccLoginActivityInjector {

  public static void injectMenuPresenter(
      AccLoginActivity instance, ViewModelFactory loginViewModelFactory) {
    instance.loginViewModelFactory = loginViewModelFactory;
  }
}
