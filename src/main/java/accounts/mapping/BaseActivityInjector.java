/*
 * Assigns a RateAppViewModelFactory to a BaseMVVMActivity's viewModelFactory field, which stays
 * unset until this runs.
 */
package accounts.mapping;

import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseMVVMActivity;

import app.rateapp.RateAppViewModelFactory;

public final class BaseActivityInjector {

  public static void injectHelper(
      BaseMVVMActivity instance, RateAppViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
