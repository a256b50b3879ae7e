package app.counters;

import app.avatar.AvatarSource;
import app.util.result.Result;
import app.viewmodel.SettingsModel;

import k.a.f0;
import k.a.g0;

public class ItemDeleter {

  public final AvatarSource fileService;

  public ItemDeleter(AvatarSource fileService) {
    this.fileService = fileService;
  }

  public f0<Result<Boolean, Exception>> delete(SettingsModel preferences) {
    return f0
        .h((g0<Result<Boolean, Exception>> emitter) -> deleteItem(preferences, emitter));
  }

  /**
   * Any Exception from setEnabled is reported as Result.failure through onSuccess. A success
   * always carries true.
   */
  private void deleteItem(SettingsModel settings,
      g0<Result<Boolean, Exception>> emitter) throws Exception {
    try {
      // Only the download-only-on-Wi-Fi state of the settings is used.
      fileService.setEnabled(settings.isDownloadingOnlyWiFiState());
      emitter.onSuccess(Result.success(true));
    } catch (Exception e) {
      emitter.onSuccess(Result.failure(e));
    }
  }
}
