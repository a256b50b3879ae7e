package app.login.serverurl;

import app.analytics2.AnalyticsTracker2;

/**
 * Both setters write fragment fields directly, so those fields cannot be private.
 */
public final class ActionInjector {

  public static void injectEntry(
      ServerUrlFragment instance, ServerUrlViewModelFactory viewModelFactory) {
    instance.accServerUrlFragmentViewModelFactory = viewModelFactory;
  }

  public static void injectData(ServerUrlFragment instance, AnalyticsTracker2 component) {
    instance.component = component;
  }
}
