/*
 * Writes a launch tracker and a LoginViewModelFactory into a WebAuthFragment. The two setters
 * touch separate fields, so their order does not matter.
 */
package app.login.viewmodel2;

import app.analytics.launch.LaunchTracker;

public final class VisibilityInjector {

  public static void injectState(WebAuthFragment instance, LaunchTracker analyticsAppLaunchListener) {
    instance.analyticsAppLaunchListener = analyticsAppLaunchListener;
  }

  public static void injectDetails(WebAuthFragment instance, LoginViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
