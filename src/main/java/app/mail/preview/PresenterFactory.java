package app.mail.preview;

import app.alert.store.FileMetaCache;
import app.events.FileHandlerProvider;
import app.events.FileUploader;
import app.events.file.EventBus;
import app.logging.AppLogger;
import app.mail.service.MailService2;
import app.mapper.FileMapper;
import app.mapper.MailAttachmentMapper;
import app.platform.NetworkMonitor;
import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;
import app.ui.factories.CopyMoveMessageMapper;

/**
 * Builds PreviewViewModel in two stages. Three dependencies go through the constructor, and the
 * other ten are assigned afterwards through PresenterInjector.
 */
public final class PresenterFactory implements dagger.internal.Factory<PreviewViewModel> {
  public final javax.inject.Provider<NetworkMonitor> configProvider;

  public final javax.inject.Provider<EventBus> storageProvider;

  public final javax.inject.Provider<CopyMoveMessageMapper> cacheProvider;

  public final javax.inject.Provider<FileHandlerProvider> policyProvider;

  public final javax.inject.Provider<MailService2> fileInfoProvider;

  public final javax.inject.Provider<FileMetaCache> scannerProvider;

  public final javax.inject.Provider<UserSession> itemsProvider;

  public final javax.inject.Provider<FileMapper> settingsProvider;

  public final javax.inject.Provider<MailAttachmentMapper> sessionProvider;

  public final javax.inject.Provider<FileStorage> metricsProvider;

  /**
   * Fully qualified because app.session.prefs.UserSession is already imported under the short
   * name; the two types are distinct.
   */
  public final javax.inject.Provider<app.session.UserSession> logProvider;

  public final javax.inject.Provider<FileUploader> dataProvider;

  public final javax.inject.Provider<AppLogger> profileProvider;

  public PresenterFactory(javax.inject.Provider<NetworkMonitor> configProvider,
      javax.inject.Provider<EventBus> storageProvider, javax.inject.Provider<CopyMoveMessageMapper> cacheProvider,
      javax.inject.Provider<FileHandlerProvider> policyProvider, javax.inject.Provider<MailService2> fileInfoProvider,
      javax.inject.Provider<FileMetaCache> scannerProvider, javax.inject.Provider<UserSession> itemsProvider,
      javax.inject.Provider<FileMapper> settingsProvider,
      javax.inject.Provider<MailAttachmentMapper> sessionProvider, javax.inject.Provider<FileStorage> metricsProvider,
      javax.inject.Provider<app.session.UserSession> logProvider, javax.inject.Provider<FileUploader> dataProvider,
      javax.inject.Provider<AppLogger> profileProvider) {
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.policyProvider = policyProvider;
    this.fileInfoProvider = fileInfoProvider;
    this.scannerProvider = scannerProvider;
    this.itemsProvider = itemsProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.metricsProvider = metricsProvider;
    this.logProvider = logProvider;
    this.dataProvider = dataProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public PreviewViewModel get() {
    // Every call asks all thirteen providers for values and returns a new instance; this factory
    // caches nothing.
    PreviewViewModel instance = newInstance(configProvider.get(), storageProvider.get(), cacheProvider.get());
    // These fields are written only after the constructor returns, so the constructor must not
    // rely on this factory having set them.
    PresenterInjector.setCache(instance, policyProvider.get());
    PresenterInjector.setFileInfo(instance, fileInfoProvider.get());
    PresenterInjector.setPolicy(instance, scannerProvider.get());
    PresenterInjector.setItems(instance, itemsProvider.get());
    PresenterInjector.setSettings(instance, settingsProvider.get());
    PresenterInjector.setSession(instance, sessionProvider.get());
    PresenterInjector.setMetrics(instance, metricsProvider.get());
    // Provider and setter names are crossed here: logProvider feeds setStorage (the session field)
    // and dataProvider feeds setLog (fileLoader). Match by type when editing.
    PresenterInjector.setStorage(instance, logProvider.get());
    PresenterInjector.setLog(instance, dataProvider.get());
    PresenterInjector.setProfile(instance, profileProvider.get());
    return instance;
  }

  public static PresenterFactory create(javax.inject.Provider<NetworkMonitor> configProvider,
      javax.inject.Provider<EventBus> storageProvider, javax.inject.Provider<CopyMoveMessageMapper> cacheProvider,
      javax.inject.Provider<FileHandlerProvider> policyProvider, javax.inject.Provider<MailService2> fileInfoProvider,
      javax.inject.Provider<FileMetaCache> scannerProvider, javax.inject.Provider<UserSession> itemsProvider,
      javax.inject.Provider<FileMapper> settingsProvider,
      javax.inject.Provider<MailAttachmentMapper> sessionProvider, javax.inject.Provider<FileStorage> metricsProvider,
      javax.inject.Provider<app.session.UserSession> logProvider, javax.inject.Provider<FileUploader> dataProvider,
      javax.inject.Provider<AppLogger> profileProvider) {
    return new PresenterFactory(configProvider, storageProvider, cacheProvider, policyProvider, fileInfoProvider, scannerProvider, itemsProvider, settingsProvider, sessionProvider, metricsProvider, logProvider, dataProvider, profileProvider);
  }

  /**
   * Fills only the constructor part. The ten fields set by PresenterInjector are not assigned by
   * this method.
   */
  public static PreviewViewModel newInstance(NetworkMonitor config, EventBus storage,
      CopyMoveMessageMapper cache) {
    return new PreviewViewModel(config, storage, cache);
  }
}
