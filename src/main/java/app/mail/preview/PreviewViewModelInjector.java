/*
 * Static setters write collaborators straight into a PreviewViewModel's fields, one field per
 * call, so a view model that already exists can be filled in after construction. Each setter
 * touches only its own field and reads nothing else, so they can run in any order, and calling one
 * again simply overwrites the earlier value.
 */
package app.mail.preview;

import app.alert.store.FileMetaCache;
import app.events.FileHandlerProvider;
import app.events.FileUploader;
import app.logging.AppLogger;
import app.mail.service.MailService;
import app.mapper.FileMapper;
import app.mapper.MailAttachmentMapper;
import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;

/**
 * Each setter assigns one PreviewViewModel field with no null check. Those fields must stay
 * visible within this package for these assignments to compile.
 */
public final class PreviewViewModelInjector {
  /**
   * Passing null here clears the field instead of being rejected, so a later use of
   * accountSettingsProvider would see null.
   */
  public static void setAccountSettingsProvider(PreviewViewModel instance, UserSession accountSettingsProvider) {
    instance.accountSettingsProvider = accountSettingsProvider;
  }

  public static void setFileLoader(PreviewViewModel instance, FileUploader fileLoader) {
    instance.fileLoader = fileLoader;
  }

  public static void setFileEntryModelMapper(PreviewViewModel instance, FileMapper fileEntryModelMapper) {
    instance.fileEntryModelMapper = fileEntryModelMapper;
  }

  /**
   * The FileHandlerProvider ends up in fileServiceFactory; the stored field is named after the
   * parameter, not the type.
   */
  public static void setFileServiceFactory(PreviewViewModel instance, FileHandlerProvider fileServiceFactory) {
    instance.fileServiceFactory = fileServiceFactory;
  }

  public static void setFileSystemDataSource(PreviewViewModel instance, FileStorage fileSystemDataSource) {
    instance.fileSystemDataSource = fileSystemDataSource;
  }

  public static void setFileSystemMetaDataDbDataSource(PreviewViewModel instance, FileMetaCache fileSystemMetaDataDbDataSource) {
    instance.fileSystemMetaDataDbDataSource = fileSystemMetaDataDbDataSource;
  }

  /**
   * The logger is assigned like the others, so the view model holds whatever instance is given,
   * including null.
   */
  public static void setLogger(PreviewViewModel instance, AppLogger logger) {
    instance.logger = logger;
  }

  public static void setMailActionsService(PreviewViewModel instance, MailService mailActionsService) {
    instance.mailActionsService = mailActionsService;
  }

  public static void setMailAttachmentModelMapper(PreviewViewModel instance, MailAttachmentMapper mailAttachmentModelMapper) {
    instance.mailAttachmentModelMapper = mailAttachmentModelMapper;
  }

  /**
   * Takes app.session.UserSession, not the prefs UserSession used by setAccountSettingsProvider, and the two are
   * stored in different fields, session and accountSettingsProvider.
   */
  public static void setSession(PreviewViewModel instance, app.session.UserSession session) {
    // Only the session field changes; accountSettingsProvider keeps its earlier value.
    instance.session = session;
  }
}
