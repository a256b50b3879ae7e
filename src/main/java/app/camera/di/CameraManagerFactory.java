/*
 * Supplies the camera2 CameraManager through Dagger: get() asks the context provider for a Context
 * on each call and passes it, with the held CameraModule, to the static provideCameraManager,
 * which calls the module and rejects a null result.
 */
package app.camera.di;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraManagerFactory implements Factory<CameraManager> {
  public final CameraModule module;

  public final Provider<Context> contextProvider;

  public CameraManagerFactory(CameraModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraManager get() {
    return provideCameraManager(module, contextProvider.get());
  }

  public static CameraManagerFactory create(CameraModule module,
      Provider<Context> contextProvider) {
    return new CameraManagerFactory(module, contextProvider);
  }

  public static CameraManager provideCameraManager(CameraModule instance, Context appContext) {
    // A null from the module throws NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.provideCameraManager(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
