/*
 * Builds TabViewModel instances from eleven dependencies, each held as a provider. The constructor
 * and create only store the providers. get() resolves all eleven and passes them to newInstance,
 * which calls the TabViewModel constructor. Callers that already hold resolved values can call
 * newInstance directly and skip the providers. AccountRepository here comes from app.account.repo
 * and UserSession from app.session.prefs, which are different packages from those other factories
 * in this codebase import the same simple names from.
 */
package app.folder.action.viewmodel;

import com.garrito.kiteworks.domain.service.workspace.SyncManager;

import app.account.repo.AccountRepository;
import app.account.repo.AlertRepository;
import app.download.content.FileSyncService;
import app.events.WorkspaceHandlerProvider;
import app.events.file.EventBus;
import app.mail.service.MailService;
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
public final class TabViewModelProvider implements Factory<TabViewModel> {
  /**
   * Provider of the WorkspaceHandlerProvider itself, hence the doubled name; get() reads it first.
   */
  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProviderProvider;

  public final Provider<FolderMapper> folderMapperProvider;

  /**
   * AccountRepository from app.account.repo, not the app.session.prefs type used by the token
   * registrar factories.
   */
  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<MailService> mailServiceProvider;

  public final Provider<MailMapper> mailMapperProvider;

  /**
   * Event bus handed to the view model. It is read on each get(), so view models built at
   * different times share a bus only if its binding is scoped.
   */
  public final Provider<EventBus> eventBusProvider;

  public final Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider;

  public final Provider<FileSyncService> fileSyncServiceProvider;

  public final Provider<AlertRepository> alertRepositoryProvider;

  /**
   * UserSession from app.session.prefs, not the app.session type that most other factories here
   * inject.
   */
  public final Provider<UserSession> userSessionProvider;

  /**
   * SyncManager is the last constructor argument and the last provider read in get(), after the
   * user session.
   */
  public final Provider<SyncManager> syncManagerProvider;

  /**
   * Providers are only stored here. None is called until get(), so building this factory creates
   * no stores.
   */
  public TabViewModelProvider(Provider<WorkspaceHandlerProvider> workspaceHandlerProviderProvider,
      Provider<FolderMapper> folderMapperProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailService> mailServiceProvider, Provider<MailMapper> mailMapperProvider,
      Provider<EventBus> eventBusProvider, Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider,
      Provider<FileSyncService> fileSyncServiceProvider, Provider<AlertRepository> alertRepositoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Fields are assigned in parameter order with no null checks.
    this.workspaceHandlerProviderProvider = workspaceHandlerProviderProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.mailMapperProvider = mailMapperProvider;
    this.eventBusProvider = eventBusProvider;
    this.copyMoveMessageMapperProvider = copyMoveMessageMapperProvider;
    this.fileSyncServiceProvider = fileSyncServiceProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * If any provider throws, the providers after it are not read and no TabViewModel is built.
   */
  @Override
  public TabViewModel get() {
    // Providers are called left to right in parameter order. Each call may yield a new store
    // unless its binding is scoped.
    return newInstance(workspaceHandlerProviderProvider.get(), folderMapperProvider.get(), accountRepositoryProvider.get(), mailServiceProvider.get(), mailMapperProvider.get(), eventBusProvider.get(), copyMoveMessageMapperProvider.get(), fileSyncServiceProvider.get(), alertRepositoryProvider.get(), userSessionProvider.get(), syncManagerProvider.get());
  }

  /**
   * Parameter order must match the constructor. Every type differs, so a swapped pair fails to
   * compile instead of miswiring.
   */
  public static TabViewModelProvider create(Provider<WorkspaceHandlerProvider> workspaceHandlerProviderProvider,
      Provider<FolderMapper> folderMapperProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<MailService> mailServiceProvider, Provider<MailMapper> mailMapperProvider,
      Provider<EventBus> eventBusProvider, Provider<CopyMoveMessageMapper> copyMoveMessageMapperProvider,
      Provider<FileSyncService> fileSyncServiceProvider, Provider<AlertRepository> alertRepositoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Forwards the eleven providers to the constructor unchanged.
    return new TabViewModelProvider(workspaceHandlerProviderProvider, folderMapperProvider, accountRepositoryProvider, mailServiceProvider, mailMapperProvider, eventBusProvider, copyMoveMessageMapperProvider, fileSyncServiceProvider, alertRepositoryProvider, userSessionProvider, syncManagerProvider);
  }

  /**
   * Arguments pass positionally to TabViewModel's constructor.
   */
  public static TabViewModel newInstance(WorkspaceHandlerProvider workspaceHandlerProvider, FolderMapper folderMapper,
      AccountRepository accountRepository, MailService mailService, MailMapper mailMapper,
      EventBus eventBus, CopyMoveMessageMapper copyMoveMessageMapper, FileSyncService fileSyncService,
      AlertRepository alertRepository, UserSession userSession,
      SyncManager syncManager) {
    // Resolved values go straight to the constructor with no null check and no caching, so each
    // call yields a new TabViewModel.
    return new TabViewModel(workspaceHandlerProvider, folderMapper, accountRepository, mailService, mailMapper, eventBus, copyMoveMessageMapper, fileSyncService, alertRepository, userSession, syncManager);
  }
}
