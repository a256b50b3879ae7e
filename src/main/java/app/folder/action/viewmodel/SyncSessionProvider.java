package app.folder.action.viewmodel;

import com.garrito.kiteworks.domain.service.workspace.SyncManager;

import app.account.repo.SessionUserStore;
import app.account.repo.SessionWorkspaceStore;
import app.data.store.SessionPackStore;
import app.document.SessionDocumentStore;
import app.download.SessionStore;
import app.download.content.SessionFolderStore;
import app.file.cache.store.SessionTrapStore;
import app.mapper.MeetingStore;
import app.mapper.SessionRunStore;
import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TabViewModel. It keeps no instance, so every get() builds a new view model
 * from fresh provider results.
 */
public final class SyncSessionProvider implements Factory<TabViewModel> {
  public final Provider<SessionStore> sessionStoreProvider;

  public final Provider<MeetingStore> meetingStoreProvider;

  public final Provider<SessionUserStore> sessionUserStoreProvider;

  public final Provider<SessionPackStore> sessionPackStoreProvider;

  public final Provider<SessionRunStore> sessionRunStoreProvider;

  public final Provider<SessionTrapStore> sessionTrapStoreProvider;

  public final Provider<SessionDocumentStore> sessionDocumentStoreProvider;

  public final Provider<SessionFolderStore> sessionFolderStoreProvider;

  public final Provider<SessionWorkspaceStore> sessionWorkspaceStoreProvider;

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
  public SyncSessionProvider(Provider<SessionStore> sessionStoreProvider,
      Provider<MeetingStore> meetingStoreProvider, Provider<SessionUserStore> sessionUserStoreProvider,
      Provider<SessionPackStore> sessionPackStoreProvider, Provider<SessionRunStore> sessionRunStoreProvider,
      Provider<SessionTrapStore> sessionTrapStoreProvider, Provider<SessionDocumentStore> sessionDocumentStoreProvider,
      Provider<SessionFolderStore> sessionFolderStoreProvider, Provider<SessionWorkspaceStore> sessionWorkspaceStoreProvider,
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
  public static SyncSessionProvider create(Provider<SessionStore> sessionStoreProvider,
      Provider<MeetingStore> meetingStoreProvider, Provider<SessionUserStore> sessionUserStoreProvider,
      Provider<SessionPackStore> sessionPackStoreProvider, Provider<SessionRunStore> sessionRunStoreProvider,
      Provider<SessionTrapStore> sessionTrapStoreProvider, Provider<SessionDocumentStore> sessionDocumentStoreProvider,
      Provider<SessionFolderStore> sessionFolderStoreProvider, Provider<SessionWorkspaceStore> sessionWorkspaceStoreProvider,
      Provider<UserSession> sessionStorageStoreProvider,
      Provider<SyncManager> workspaceWorkQueueProvider) {
    return new SyncSessionProvider(sessionStoreProvider, meetingStoreProvider, sessionUserStoreProvider, sessionPackStoreProvider, sessionRunStoreProvider, sessionTrapStoreProvider, sessionDocumentStoreProvider, sessionFolderStoreProvider, sessionWorkspaceStoreProvider, sessionStorageStoreProvider, workspaceWorkQueueProvider);
  }

  /**
   * Arguments pass positionally to TabViewModel's constructor. sessionStorageStore carries the
   * UserSession and workspaceWorkQueue carries the SyncManager.
   */
  public static TabViewModel newInstance(SessionStore sessionStore, MeetingStore meetingStore,
      SessionUserStore sessionUserStore, SessionPackStore sessionPackStore, SessionRunStore sessionRunStore,
      SessionTrapStore sessionTrapStore, SessionDocumentStore sessionDocumentStore, SessionFolderStore sessionFolderStore,
      SessionWorkspaceStore sessionWorkspaceStore, UserSession sessionStorageStore,
      SyncManager workspaceWorkQueue) {
    return new TabViewModel(sessionStore, meetingStore, sessionUserStore, sessionPackStore, sessionRunStore, sessionTrapStore, sessionDocumentStore, sessionFolderStore, sessionWorkspaceStore, sessionStorageStore, workspaceWorkQueue);
  }
}
