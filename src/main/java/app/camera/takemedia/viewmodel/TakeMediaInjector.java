/*
 * Static member-injection helpers that assign the view model factory, the camera manager and the
 * file storage into fields of a TakeMediaActivity. Each one sets only its field, so it must run
 * before the activity reads that field.
 */
package app.camera.takemedia.viewmodel;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.CameraManager;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity;

import app.storage.files2.FileStorage;

public final class TakeMediaInjector {
  public static void injectViewModel(
      TakeMediaActivity instance,
      TakeMediaViewModelHolder viewModelFactory) {
    instance.takeMediaViewModelFactory = viewModelFactory;
  }

  public static void injectCameraManager(
      TakeMediaActivity instance,
      CameraManager cameraManager) {
    instance.cameraManager = cameraManager;
  }

  public static void injectStorage(
      TakeMediaActivity instance,
      FileStorage fileStore) {
    instance.fileStore = fileStore;
  }
}
