/*
 * Unbound service that watches for the app's task being removed from recents. When that happens it
 * writes 1L as the background time in the injected AccountRepository and then stops itself.
 */
package com.garrito.kiteworks.presentation.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import javax.inject.Inject;

import app.di.ComponentHolder;
import app.logging.AppLogger;
import app.session.prefs.AccountRepository;

public class RemoveAppFromRecentServiceWatcher extends Service {

  @Override public void onCreate() {
    super.onCreate();
    // Injection happens in onCreate, so removalHandler is set before any onTaskRemoved call.
    ComponentHolder.getAppComponent(getApplicationContext()).getServiceInjector().injectRemoveAppFromRecentServiceWatcher(this);
  }

  @Override public IBinder onBind(Intent intent) {
    // Returning null refuses binding, so this service only runs when started.
    return null;
  }

  @Inject public AccountRepository removalHandler;

  @Override public void onTaskRemoved(Intent rootIntent) {
    // Any failure is logged and swallowed, so super.onTaskRemoved still runs afterwards.
    try {
      removalHandler.setAppMovedToBackgroundTime(1L);
      AppLogger.info("Bluefile was removed from recents app");
      stopSelf();
    } catch (Exception e) {
      Log.e("RemoveAppWatcher", "Service got error", e);
    }
    super.onTaskRemoved(rootIntent);
  }
}
