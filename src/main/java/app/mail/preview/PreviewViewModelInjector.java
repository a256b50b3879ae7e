package app.mail.preview;

import app.alert.store.FileMetaCache;
import app.events.FileHandlerProvider;
import app.events.FileUploader;
import app.logging.AppLogger;
import app.mail.service.MailService2;
import app.mapper.FileMapper;
import app.mapper.MailAttachmentMapper;
import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;

/**
 * Each setter assigns one PreviewViewModel field with no null check. Those fields must stay
 * visible within this package for these assignments to compile.
 */
public final class PresenterInjector {
  public static void setItems(PreviewViewModel instance, UserSession items) {
    instance.accountSettingsProvider = items;
  }

  public static void setLog(PreviewViewModel instance, FileUploader log) {
    instance.fileLoader = log;
  }

  public static void setSettings(PreviewViewModel instance, FileMapper settings) {
    instance.fileEntryModelMapper = settings;
  }

  public static void setCache(PreviewViewModel instance, FileHandlerProvider cache) {
    instance.fileServiceFactory = cache;
  }

  public static void setMetrics(PreviewViewModel instance, FileStorage metrics) {
    instance.fileSystemDataSource = metrics;
  }

  public static void setPolicy(PreviewViewModel instance, FileMetaCache policy) {
    instance.fileSystemMetaDataDbDataSource = policy;
  }

  public static void setProfile(PreviewViewModel instance, AppLogger profile) {
    instance.logger = profile;
  }

  public static void setFileInfo(PreviewViewModel instance, MailService2 fileInfo) {
    instance.mailActionsService = fileInfo;
  }

  public static void setSession(PreviewViewModel instance, MailAttachmentMapper session) {
    instance.mailAttachmentModelMapper = session;
  }

  /**
   * Takes app.session.UserSession, not the prefs UserSession used by setItems, and the two are
   * stored in different fields, session and accountSettingsProvider.
   */
  public static void setStorage(PreviewViewModel instance, app.session.UserSession storage) {
    instance.session = storage;
  }
}
