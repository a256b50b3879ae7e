package app.folder.action.viewmodel;

import com.garrito.kiteworks.domain.service.workspace.SyncManager;

import app.account.repo.AccountRepository;
import app.account.repo.AlertRepository;
import app.download.content.FileSyncService;
import app.events.WorkspaceHandlerProvider;
import app.events.file.EventBus;
import app.mail.service.MailService2;
import app.mapper.FolderMapper;
import app.mapper.MailMapper;
import app.ui.factories.CopyMoveMessageMapper;
import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TabViewModel. It keeps no instance, so every get() builds a new view model
 * from fresh provider results.
 */
public final class SyncSessionProvider implements Factory<TabViewModel> {
  public final Provider<WorkspaceHandlerProvider> sessionStoreProvider;

  public final Provider<FolderMapper> meetingStoreProvider;

  public final Provider<AccountRepository> sessionUserStoreProvider;

  public final Provider<MailService2> sessionPackStoreProvider;

  public final Provider<MailMapper> sessionRunStoreProvider;

  public final Provider<EventBus> sessionTrapStoreProvider;

  public final Provider<CopyMoveMessageMapper> sessionDocumentStoreProvider;

  public final Provider<FileSyncService> sessionFolderStoreProvider;

  public final Provider<AlertRepository> sessionWorkspaceStoreProvider;

  /**
   * The field name does not follow its type: this provider yields UserSession.
   */
  public final Provider<UserSession> sessionStorageStoreProvider;

  /**
   * The field name does not follow its type: this provider yields SyncManager.
   */
  public final Provider<SyncManager> workspaceWorkQueueProvider;

  /**
   * Providers are only stored here. None is called until get(), so building this factory creates
   * no stores.
   */
  public SyncSessionProvider(Provider<WorkspaceHandlerProvider> sessionStoreProvider,
      Provider<FolderMapper> meetingStoreProvider, Provider<AccountRepository> sessionUserStoreProvider,
      Provider<MailService2> sessionPackStoreProvider, Provider<MailMapper> sessionRunStoreProvider,
      Provider<EventBus> sessionTrapStoreProvider, Provider<CopyMoveMessageMapper> sessionDocumentStoreProvider,
      Provider<FileSyncService> sessionFolderStoreProvider, Provider<AlertRepository> sessionWorkspaceStoreProvider,
      Provider<UserSession> sessionStorageStoreProvider,
      Provider<SyncManager> workspaceWorkQueueProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.meetingStoreProvider = meetingStoreProvider;
    this.sessionUserStoreProvider = sessionUserStoreProvider;
    this.sessionPackStoreProvider = sessionPackStoreProvider;
    this.sessionRunStoreProvider = sessionRunStoreProvider;
    this.sessionTrapStoreProvider = sessionTrapStoreProvider;
    this.sessionDocumentStoreProvider = sessionDocumentStoreProvider;
    this.sessionFolderStoreProvider = sessionFolderStoreProvider;
    this.sessionWorkspaceStoreProvider = sessionWorkspaceStoreProvider;
    this.sessionStorageStoreProvider = sessionStorageStoreProvider;
    this.workspaceWorkQueueProvider = workspaceWorkQueueProvider;
  }

  @Override
  public TabViewModel get() {
    // Providers are called left to right in parameter order. Each call may yield a new store
    // unless its binding is scoped.
    return newInstance(sessionStoreProvider.get(), meetingStoreProvider.get(), sessionUserStoreProvider.get(), sessionPackStoreProvider.get(), sessionRunStoreProvider.get(), sessionTrapStoreProvider.get(), sessionDocumentStoreProvider.get(), sessionFolderStoreProvider.get(), sessionWorkspaceStoreProvider.get(), sessionStorageStoreProvider.get(), workspaceWorkQueueProvider.get());
  }

  /**
   * Parameter order must match the constructor. Every type differs, so a swapped pair fails to
   * compile instead of miswiring.
   */
  public static SyncSessionProvider create(Provider<WorkspaceHandlerProvider> sessionStoreProvider,
      Provider<FolderMapper> meetingStoreProvider, Provider<AccountRepository> sessionUserStoreProvider,
      Provider<MailService2> sessionPackStoreProvider, Provider<MailMapper> sessionRunStoreProvider,
      Provider<EventBus> sessionTrapStoreProvider, Provider<CopyMoveMessageMapper> sessionDocumentStoreProvider,
      Provider<FileSyncService> sessionFolderStoreProvider, Provider<AlertRepository> sessionWorkspaceStoreProvider,
      Provider<UserSession> sessionStorageStoreProvider,
      Provider<SyncManager> workspaceWorkQueueProvider) {
    return new SyncSessionProvider(sessionStoreProvider, meetingStoreProvider, sessionUserStoreProvider, sessionPackStoreProvider, sessionRunStoreProvider, sessionTrapStoreProvider, sessionDocumentStoreProvider, sessionFolderStoreProvider, sessionWorkspaceStoreProvider, sessionStorageStoreProvider, workspaceWorkQueueProvider);
  }

  /**
   * Arguments pass positionally to TabViewModel's constructor. sessionStorageStore carries the
   * UserSession and workspaceWorkQueue carries the SyncManager.
   */
  public static TabViewModel newInstance(WorkspaceHandlerProvider sessionStore, FolderMapper meetingStore,
      AccountRepository sessionUserStore, MailService2 sessionPackStore, MailMapper sessionRunStore,
      EventBus sessionTrapStore, CopyMoveMessageMapper sessionDocumentStore, FileSyncService sessionFolderStore,
      AlertRepository sessionWorkspaceStore, UserSession sessionStorageStore,
      SyncManager workspaceWorkQueue) {
    return new TabViewModel(sessionStore, meetingStore, sessionUserStore, sessionPackStore, sessionRunStore, sessionTrapStore, sessionDocumentStore, sessionFolderStore, sessionWorkspaceStore, sessionStorageStore, workspaceWorkQueue);
  }
}
