package app.camera.takemedia.viewmodel;

import android.view.TextureView;

import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.CameraManager;

import app.storage.files2.FileStorage;

import i.b.e_2;

import l.a.a;

/**
 * Each get() reads all five providers and builds a new CameraManager. Nothing is cached, so
 * repeated calls give separate instances.
 */
public final class CameraManagerFactory implements e_2<CameraManager> {
  public final a<TextureView> textureViewProvider;

  /**
   * Fully qualified because the app's own CameraManager shares the simple name.
   */
  public final a<android.hardware.camera2.CameraManager> cameraServiceProvider;

  public final a<Lifecycle> lifecycleProvider;

  public final a<FileStorage> storageProvider;

  public final a<PhotoProcessor> photoProcessorProvider;

  public CameraManagerFactory(
      a<TextureView> textureViewProvider,
      a<android.hardware.camera2.CameraManager> cameraServiceProvider,
      a<Lifecycle> lifecycleProvider,
      a<FileStorage> storageProvider,
      a<PhotoProcessor> photoProcessorProvider) {
    this.textureViewProvider = textureViewProvider;
    this.cameraServiceProvider = cameraServiceProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.storageProvider = storageProvider;
    this.photoProcessorProvider = photoProcessorProvider;
  }

  @Override
  public CameraManager get() {
    return newInstance(textureViewProvider.get(), cameraServiceProvider.get(), lifecycleProvider.get(), storageProvider.get(), photoProcessorProvider.get());
  }

  public static CameraManagerFactory create(
      a<TextureView> textureViewProvider,
      a<android.hardware.camera2.CameraManager> cameraServiceProvider,
      a<Lifecycle> lifecycleProvider,
      a<FileStorage> storageProvider,
      a<PhotoProcessor> photoProcessorProvider) {
    return new CameraManagerFactory(textureViewProvider, cameraServiceProvider, lifecycleProvider, storageProvider, photoProcessorProvider);
  }

  /** Proxies {@link CameraManager#CameraManager(TextureView, android.hardware.camera2.CameraManager, Lifecycle, FileStorage, PhotoProcessor)}. */
  public static CameraManager newInstance(
      TextureView textureView,
      android.hardware.camera2.CameraManager cameraService,
      Lifecycle lifecycle,
      FileStorage storage,
      PhotoProcessor photoProcessor) {
    // Argument order must match the CameraManager constructor: texture view, camera service,
    // lifecycle, storage, photo processor.
    return new CameraManager(textureView, cameraService, lifecycle, storage, photoProcessor);
  }
}
