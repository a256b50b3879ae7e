/*
 * Member injection for StartUpActivity: stores the given delegate in the activity's
 * viewModelFactory field.
 */
package app.startup.navigation;

import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity;

public final class StartUpViewModelInjector {

  public static void inject(StartUpActivity instance, StartUpViewModelDelegate viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
