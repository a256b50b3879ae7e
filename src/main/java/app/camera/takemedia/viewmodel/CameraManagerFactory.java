/*
 * A Dagger-style factory that creates a new CameraManager on every get call. Each call reads all
 * five providers at that moment, so every manager gets whatever instances the providers return
 * then. create wraps the providers into a factory, and newInstance is the plain constructor call
 * that get uses and that can also be called directly with ready values.
 */
package app.camera.takemedia.viewmodel;

import android.view.TextureView;

import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.CameraManager;

import app.storage.files2.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraManagerFactory implements Factory<CameraManager> {
  public final Provider<TextureView> textureViewProvider;

  /**
   * This is the platform camera2 service; it is fully qualified because the app's own class is
   * also named CameraManager.
   */
  public final Provider<android.hardware.camera2.CameraManager> cameraServiceProvider;

  public final Provider<Lifecycle> lifecycleProvider;

  public final Provider<FileStorage> storageProvider;

  public final Provider<PhotoProcessor> photoProcessorProvider;

  public CameraManagerFactory(
      Provider<TextureView> textureViewProvider,
      Provider<android.hardware.camera2.CameraManager> cameraServiceProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<FileStorage> storageProvider,
      Provider<PhotoProcessor> photoProcessorProvider) {
    this.textureViewProvider = textureViewProvider;
    this.cameraServiceProvider = cameraServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.storageProvider = storageProvider;
    this.photoProcessorProvider = photoProcessorProvider;
  }

  @Override
  public CameraManager get() {
    // Providers are read in constructor order: texture view, camera service, lifecycle, storage,
    // photo processor.
    return newInstance(textureViewProvider.get(), cameraServiceProvider.get(), lifecycleProvider.get(), storageProvider.get(), photoProcessorProvider.get());
  }

  public static CameraManagerFactory create(
      Provider<TextureView> textureViewProvider,
      Provider<android.hardware.camera2.CameraManager> cameraServiceProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<FileStorage> storageProvider,
      Provider<PhotoProcessor> photoProcessorProvider) {
    return new CameraManagerFactory(textureViewProvider, cameraServiceProvider, lifecycleProvider, storageProvider, photoProcessorProvider);
  }

  /** Proxies {@link CameraManager#CameraManager(TextureView, android.hardware.camera2.CameraManager, Lifecycle, FileStorage, PhotoProcessor)}. */
  public static CameraManager newInstance(
      TextureView textureView,
      android.hardware.camera2.CameraManager cameraService,
      Lifecycle lifecycle,
      FileStorage storage,
      PhotoProcessor photoProcessor) {
    return new CameraManager(textureView, cameraService, lifecycle, storage, photoProcessor);
  }
}
