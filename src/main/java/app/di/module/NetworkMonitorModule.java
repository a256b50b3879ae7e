package app.di.module;

import android.content.Context;
import app.data.platform.NetworkMonitorImpl;
import app.platform.NetworkMonitor;

public class StorageModule {

  /**
   * Each call creates a new NetworkMonitorImpl around the given Context.
   */
  public NetworkMonitor provideStorageHelper(Context context) {

    return new NetworkMonitorImpl(context);
  }
}
