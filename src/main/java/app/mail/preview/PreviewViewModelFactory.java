/*
 * Dependency-injection factory for PreviewViewModel that stores thirteen providers and resolves
 * all of them on each get(). get() first passes three resolved values to newInstance. It then
 * calls ten PreviewViewModelInjector setters on the new instance in field order and returns the
 * instance only after the last setter. Calling newInstance alone skips the setters, so on that
 * path this class leaves those ten fields unset.
 */
package app.mail.preview;

import app.alert.store.FileMetaCache;
import app.events.FileHandlerProvider;
import app.events.FileUploader;
import app.events.file.EventBus;
import app.logging.AppLogger;
import app.mail.service.MailService;
import app.mapper.FileMapper;
import app.mapper.MailAttachmentMapper;
import app.platform.NetworkMonitor;
import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;
import app.ui.factories.CopyMoveMessageMapper;

/**
 * Builds PreviewViewModel in two stages. Three dependencies go through the constructor, and the
 * other ten are assigned afterwards through PreviewViewModelInjector.
 */
public final class PreviewViewModelFactory implements dagger.internal.Factory<PreviewViewModel> {
  /**
   * Constructor dependency; the first of the three values resolved before the setters run.
   */
  public final javax.inject.Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Resolved second, after the network monitor.
   */
  public final javax.inject.Provider<EventBus> eventBusProvider;

  /**
   * Third and last constructor value; every provider after this one feeds a setter instead.
   */
  public final javax.inject.Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider;

  /**
   * Goes to setFileServiceFactory. Field and setter names differ throughout this list, so pair
   * them by type when editing.
   */
  public final javax.inject.Provider<FileHandlerProvider> fileHandlerProvider;

  /**
   * Goes to setMailActionsService, the second setter.
   */
  public final javax.inject.Provider<MailService> mailServiceProvider;

  /**
   * Goes to setFileSystemMetaDataDbDataSource, the third setter.
   */
  public final javax.inject.Provider<FileMetaCache> fileMetaCacheProvider;

  /**
   * Has type app.session.prefs.UserSession and goes to setAccountSettingsProvider. The other
   * session type, held in userSessionProvider, goes to setSession, and swapping the two fails to
   * compile.
   */
  public final javax.inject.Provider<UserSession> prefsUserSessionProvider;

  /**
   * Goes to setFileEntryModelMapper.
   */
  public final javax.inject.Provider<FileMapper> fileMapperProvider;

  /**
   * Goes to setMailAttachmentModelMapper.
   */
  public final javax.inject.Provider<MailAttachmentMapper> mailAttachmentMapperProvider;

  /**
   * Goes to setFileSystemDataSource.
   */
  public final javax.inject.Provider<FileStorage> fileStorageProvider;

  /**
   * Fully qualified because app.session.prefs.UserSession is already imported under the short
   * name; the two types are distinct.
   */
  public final javax.inject.Provider<app.session.UserSession> userSessionProvider;

  /**
   * Goes to setFileLoader.
   */
  public final javax.inject.Provider<FileUploader> fileUploaderProvider;

  /**
   * Goes to setLogger, the last setter that get() runs.
   */
  public final javax.inject.Provider<AppLogger> appLoggerProvider;

  public PreviewViewModelFactory(javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider,
      javax.inject.Provider<FileHandlerProvider> fileHandlerProvider, javax.inject.Provider<MailService> mailServiceProvider,
      javax.inject.Provider<FileMetaCache> fileMetaCacheProvider, javax.inject.Provider<UserSession> prefsUserSessionProvider,
      javax.inject.Provider<FileMapper> fileMapperProvider,
      javax.inject.Provider<MailAttachmentMapper> mailAttachmentMapperProvider, javax.inject.Provider<FileStorage> fileStorageProvider,
      javax.inject.Provider<app.session.UserSession> userSessionProvider, javax.inject.Provider<FileUploader> fileUploaderProvider,
      javax.inject.Provider<AppLogger> appLoggerProvider) {
    // Providers are only stored here; none is called and none is checked for null.
    this.networkMonitorProvider = networkMonitorProvider;
    this.eventBusProvider = eventBusProvider;
    this.copyMoveMessageMapperProvider = copyMoveMessageMapperProvider;
    this.fileHandlerProvider = fileHandlerProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.fileMetaCacheProvider = fileMetaCacheProvider;
    this.prefsUserSessionProvider = prefsUserSessionProvider;
    this.fileMapperProvider = fileMapperProvider;
    this.mailAttachmentMapperProvider = mailAttachmentMapperProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.userSessionProvider = userSessionProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public PreviewViewModel get() {
    // Every call asks all thirteen providers for values and returns a new instance; this factory
    // caches nothing.
    PreviewViewModel instance = newInstance(networkMonitorProvider.get(), eventBusProvider.get(), copyMoveMessageMapperProvider.get());
    // These fields are written only after the constructor returns, so the constructor must not
    // rely on this factory having set them.
    PreviewViewModelInjector.setFileServiceFactory(instance, fileHandlerProvider.get());
    // The setters run in this order, and each provider is asked just before its setter. If one
    // throws, the partly filled instance is never returned.
    PreviewViewModelInjector.setMailActionsService(instance, mailServiceProvider.get());
    PreviewViewModelInjector.setFileSystemMetaDataDbDataSource(instance, fileMetaCacheProvider.get());
    PreviewViewModelInjector.setAccountSettingsProvider(instance, prefsUserSessionProvider.get());
    PreviewViewModelInjector.setFileEntryModelMapper(instance, fileMapperProvider.get());
    PreviewViewModelInjector.setMailAttachmentModelMapper(instance, mailAttachmentMapperProvider.get());
    PreviewViewModelInjector.setFileSystemDataSource(instance, fileStorageProvider.get());
    PreviewViewModelInjector.setSession(instance, userSessionProvider.get());
    PreviewViewModelInjector.setFileLoader(instance, fileUploaderProvider.get());
    PreviewViewModelInjector.setLogger(instance, appLoggerProvider.get());
    // Reached only after all ten setters have run, so callers of get() never see a partly filled
    // instance.
    return instance;
  }

  public static PreviewViewModelFactory create(javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider,
      javax.inject.Provider<FileHandlerProvider> fileHandlerProvider, javax.inject.Provider<MailService> mailServiceProvider,
      javax.inject.Provider<FileMetaCache> fileMetaCacheProvider, javax.inject.Provider<UserSession> prefsUserSessionProvider,
      javax.inject.Provider<FileMapper> fileMapperProvider,
      javax.inject.Provider<MailAttachmentMapper> mailAttachmentMapperProvider, javax.inject.Provider<FileStorage> fileStorageProvider,
      javax.inject.Provider<app.session.UserSession> userSessionProvider, javax.inject.Provider<FileUploader> fileUploaderProvider,
      javax.inject.Provider<AppLogger> appLoggerProvider) {
    // Passes the thirteen providers on in constructor order without calling any of them.
    return new PreviewViewModelFactory(networkMonitorProvider, eventBusProvider, copyMoveMessageMapperProvider, fileHandlerProvider, mailServiceProvider, fileMetaCacheProvider, prefsUserSessionProvider, fileMapperProvider, mailAttachmentMapperProvider, fileStorageProvider, userSessionProvider, fileUploaderProvider, appLoggerProvider);
  }

  /**
   * Fills only the constructor part. The ten fields set by PreviewViewModelInjector are not assigned by
   * this method.
   */
  public static PreviewViewModel newInstance(NetworkMonitor networkMonitor, EventBus eventBus,
      CopyMoveMessageMapper copyMoveMessageMapper) {
    return new PreviewViewModel(networkMonitor, eventBus, copyMoveMessageMapper);
  }
}
