package mail.detail.actions;

import app.analytics2.AnalyticsTracker2;
import app.events.WorkspaceHandlerProvider;
import app.mail.attachments.MailAttachmentSaver;
import app.mail.service.MailService2;
import app.mapper.FolderMapper;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;
import app.prefs.store.MailDraftStore;

import i.b.e_2;

/**
 * Supplies MailActionsViewModel, taking each of its nine dependencies from its own provider.
 */
public final class MailActionsViewModelProvider implements e_2<MailActionsViewModel> {

  public final l.a.a<NetworkMonitor> networkMonitorProvider;

  public final l.a.a<MailService2> mailServiceProvider;

  public final l.a.a<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final l.a.a<MailMapper> mailMapperProvider;

  public final l.a.a<FolderMapper> folderMapperProvider;

  public final l.a.a<MailAttachmentMapper> attachmentMapperProvider;

  public final l.a.a<AnalyticsTracker2> analyticsTrackerProvider;

  public final l.a.a<MailAttachmentSaver> attachmentSaverProvider;

  public final l.a.a<MailDraftStore> mailDraftStoreProvider;

  public MailActionsViewModelProvider(
      l.a.a<NetworkMonitor> networkMonitorProvider,
      l.a.a<MailService2> mailServiceProvider,
      l.a.a<WorkspaceHandlerProvider> workspaceHandlerProvider,
      l.a.a<MailMapper> mailMapperProvider,
      l.a.a<FolderMapper> folderMapperProvider,
      l.a.a<MailAttachmentMapper> attachmentMapperProvider,
      l.a.a<AnalyticsTracker2> analyticsTrackerProvider,
      l.a.a<MailAttachmentSaver> attachmentSaverProvider,
      l.a.a<MailDraftStore> mailDraftStoreProvider) {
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

  /**
   * Argument order matches the constructor and must stay aligned with it, because several
   * parameters differ only by type.
   */
  public static MailActionsViewModelProvider create(
      l.a.a<NetworkMonitor> networkMonitorProvider,
      l.a.a<MailService2> mailServiceProvider,
      l.a.a<WorkspaceHandlerProvider> workspaceHandlerProvider,
      l.a.a<MailMapper> mailMapperProvider,
      l.a.a<FolderMapper> folderMapperProvider,
      l.a.a<MailAttachmentMapper> attachmentMapperProvider,
      l.a.a<AnalyticsTracker2> analyticsTrackerProvider,
      l.a.a<MailAttachmentSaver> attachmentSaverProvider,
      l.a.a<MailDraftStore> mailDraftStoreProvider) {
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
   * Lets callers build the view model directly from resolved dependencies, without providers. The
   * whole WorkspaceHandlerProvider is passed in, and the view model picks its handler itself
   * through getWorkspaceHandlerFor(false).
   */
  public static MailActionsViewModel newInstance(
      NetworkMonitor networkMonitor,
      MailService2 mailService,
      WorkspaceHandlerProvider workspaceHandlerPublisher,
      MailMapper mailLoader,
      FolderMapper mailFolderSource,
      MailAttachmentMapper attachmentMapper,
      AnalyticsTracker2 analyticsTracker,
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
