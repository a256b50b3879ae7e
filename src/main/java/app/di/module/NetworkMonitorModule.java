/*
 * Builds a new NetworkMonitorImpl for the given Context on every call, typed as NetworkMonitor.
 */
package app.di.module;

import android.content.Context;
import app.data.platform.NetworkMonitorImpl;
import app.platform.NetworkMonitor;

public class NetworkMonitorModule {

  public NetworkMonitor provideNetworkMonitor(Context context) {

    return new NetworkMonitorImpl(context);
  }
}
