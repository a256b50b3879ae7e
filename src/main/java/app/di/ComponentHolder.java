/*
 * Lazily builds and caches an app-wide dependency graph and a session graph layered on it;
 * class-level synchronization makes concurrent first calls build each only once, and
 * resetCoreComponent lets the next call build a fresh session graph.
 */
package app.di;

import android.content.Context;

import androidx.annotation.NonNull;

import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.component.CoreComponent;
import app.di.component.CoreComponentImpl;
import app.di.module.AppModule;
import app.di.module.SessionHolder;
import app.session.UserSession;

public class ComponentHolder {
  public static AppComponent appComponent;

  public static CoreComponent coreComponent;

  synchronized public static @NonNull AppComponent getAppComponent(Context appContext) {
    // Only the first call's context reaches AppModule; contexts passed on later calls are ignored.
    if (appComponent == null) {
      appComponent = AppComponentImpl.builder()
          .setAppModule(new AppModule(appContext))
          .build();
    }
    return appComponent;
  }

  // Uses the already created app component as the parent of the session-scoped component.
  synchronized public static @NonNull CoreComponent getCoreComponent(UserSession userSession) {
    // Later calls return the cached graph and ignore their session argument until
    // resetCoreComponent clears it.
    if (coreComponent == null) {
      coreComponent = CoreComponentImpl.builder()
          .setAppComponent(appComponent)
          .setInitModule(new SessionHolder(userSession))
          .buildComponent();
    }
    return coreComponent;
  }


  synchronized public static void resetCoreComponent() {
    coreComponent = null;
  }
}
