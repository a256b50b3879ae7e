/*
 * Writes dependencies into a ServerUrlFragment: its view model factory, and an analytics tracker
 * stored in the field named component.
 */
package app.login.serverurl;

import app.analytics2.AnalyticsTracker;

public final class ActionInjector {

  public static void injectEntry(
      ServerUrlFragment instance, ServerUrlViewModelFactory viewModelFactory) {
    instance.accServerUrlFragmentViewModelFactory = viewModelFactory;
  }

  public static void injectData(ServerUrlFragment instance, AnalyticsTracker component) {
    instance.component = component;
  }
}
