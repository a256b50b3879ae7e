/*
 * Wraps one call to AvatarSource.setEnabled, fed with the settings' download-only-on-WiFi state,
 * in a Single that reports the outcome as a Result.
 */
package app.counters;

import app.avatar.AvatarSource;
import app.util.result.Result;
import app.viewmodel.SettingsModel;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class ItemDeleter {

  public final AvatarSource fileService;

  public ItemDeleter(AvatarSource fileService) {
    this.fileService = fileService;
  }

  public Single<Result<Boolean, Exception>> delete(SettingsModel preferences) {
    return Single
        .create((SingleEmitter<Result<Boolean, Exception>> emitter) -> deleteItem(preferences, emitter));
  }

  /**
   * Runs on subscription. An exception from setEnabled or from the settings getter becomes
   * Result.failure through onSuccess, and success always carries true.
   */
  private void deleteItem(SettingsModel settings,
      SingleEmitter<Result<Boolean, Exception>> emitter) throws Exception {
    try {
      fileService.setEnabled(settings.isDownloadingOnlyWiFiState());
      emitter.onSuccess(Result.success(true));
    } catch (Exception e) {
      emitter.onSuccess(Result.failure(e));
    }
  }
}
