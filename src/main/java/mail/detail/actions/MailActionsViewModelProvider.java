/*
 * Dagger Factory for MailActionsViewModel. It holds one javax.inject.Provider for each of the nine
 * constructor arguments. On each get it asks every provider for a value and passes the nine values
 * to newInstance, which calls the MailActionsViewModel constructor with them in the same order.
 * Because the providers are called on every get, any reuse of dependencies is decided by the
 * providers themselves, and every get builds a new view model. The static create mirrors the
 * constructor, and newInstance lets callers that already hold the values skip the providers
 * entirely.
 */
package mail.detail.actions;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.mail.attachments.MailAttachmentSaver;
import app.mail.service.MailService;
import app.mapper.FolderMapper;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;
import app.prefs.store.MailDraftStore;

import dagger.internal.Factory;

/**
 * Factory extends javax.inject.Provider, so an instance of this class can be passed where a
 * Provider of MailActionsViewModel is expected, such as
 * MailActionsViewModelFactoryProvider.create.
 */
public final class MailActionsViewModelProvider implements Factory<MailActionsViewModel> {

  public final javax.inject.Provider<NetworkMonitor> networkMonitorProvider;

  public final javax.inject.Provider<MailService> mailServiceProvider;

  /**
   * Supplies the WorkspaceHandlerProvider itself; the view model constructor then picks the
   * handler for argument false from it.
   */
  public final javax.inject.Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final javax.inject.Provider<MailMapper> mailMapperProvider;

  public final javax.inject.Provider<FolderMapper> folderMapperProvider;

  public final javax.inject.Provider<MailAttachmentMapper> attachmentMapperProvider;

  public final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final javax.inject.Provider<MailAttachmentSaver> attachmentSaverProvider;

  public final javax.inject.Provider<MailDraftStore> mailDraftStoreProvider;

  /**
   * Only stores the providers; none of them is called until get.
   */
  public MailActionsViewModelProvider(
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<MailService> mailServiceProvider,
      javax.inject.Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      javax.inject.Provider<MailMapper> mailMapperProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider,
      javax.inject.Provider<MailAttachmentMapper> attachmentMapperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<MailAttachmentSaver> attachmentSaverProvider,
      javax.inject.Provider<MailDraftStore> mailDraftStoreProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.mailMapperProvider = mailMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.attachmentMapperProvider = attachmentMapperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.attachmentSaverProvider = attachmentSaverProvider;
    this.mailDraftStoreProvider = mailDraftStoreProvider;
  }

  public static MailActionsViewModelProvider create(
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<MailService> mailServiceProvider,
      javax.inject.Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      javax.inject.Provider<MailMapper> mailMapperProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider,
      javax.inject.Provider<MailAttachmentMapper> attachmentMapperProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<MailAttachmentSaver> attachmentSaverProvider,
      javax.inject.Provider<MailDraftStore> mailDraftStoreProvider) {
    return new MailActionsViewModelProvider(
        networkMonitorProvider,
        mailServiceProvider,
        workspaceHandlerProvider,
        mailMapperProvider,
        folderMapperProvider,
        attachmentMapperProvider,
        analyticsTrackerProvider,
        attachmentSaverProvider,
        mailDraftStoreProvider);
  }

  /**
   * Arguments are forwarded by position in the constructor's order, so adding or reordering a
   * constructor parameter means changing this method, the fields and get together.
   */
  public static MailActionsViewModel newInstance(
      NetworkMonitor networkMonitor,
      MailService mailService,
      WorkspaceHandlerProvider workspaceHandlerPublisher,
      MailMapper mailLoader,
      FolderMapper mailFolderSource,
      MailAttachmentMapper attachmentMapper,
      AnalyticsTracker analyticsTracker,
      MailAttachmentSaver attachmentSaver,
      MailDraftStore mailMessageSaver) {
    return new MailActionsViewModel(
        networkMonitor,
        mailService,
        workspaceHandlerPublisher,
        mailLoader,
        mailFolderSource,
        attachmentMapper,
        analyticsTracker,
        attachmentSaver,
        mailMessageSaver);
  }

  @Override
  public MailActionsViewModel get() {
    // Each call takes fresh values from all nine providers and builds a new MailActionsViewModel.
    return newInstance(
        networkMonitorProvider.get(),
        mailServiceProvider.get(),
        workspaceHandlerProvider.get(),
        mailMapperProvider.get(),
        folderMapperProvider.get(),
        attachmentMapperProvider.get(),
        analyticsTrackerProvider.get(),
        attachmentSaverProvider.get(),
        mailDraftStoreProvider.get());
  }
}
