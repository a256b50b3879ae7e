/*
 * Built only through Builder, which rejects a null or missing AppComponent or SessionHolder. The
 * constructor then fills every provider field in initialize, which calls get() only inside the
 * lambdas it stores, so objects are created on the first accessor or inject call and not at
 * construction. Accessors either return the object of one provider or hand out a fresh inner
 * component or builder. Those inner classes read the outer providers directly and add providers of
 * their own, such as a TaskManager tied to the StatusCallback and ErrorCallback the caller passed
 * in. Every TaskManager of one component receives the same task-factory map, made once by
 * createTaskFactories through mapTasksProvider.
 */
package app.di.component;

import javax.inject.Provider;

import app.di.api.ApiModule;
import app.di.database.RepositoryModule;
import app.di.file.FileModule;
import app.di.file.WorkspaceModule;
import app.di.folder.FolderNotificationModule;
import app.di.module.ApiDataSourceModule;
import app.di.module.ComposeMailModule;
import app.di.module.SessionHolder;
import app.di.module.SessionProviders;
import app.di.module.EventBusModule;
import app.di.module.database.DatabaseModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The signed-in session's graph (CoreComponent), written as AppComponentImpl is: providers built
 * once in initialize, DoubleCheck where one instance serves the whole session, and one nested
 * class per screen component. "ent" providers serve enterprise sources ("kp", the ec tables),
 * "per" providers the user's own files ("acfs", the kite tables). Objects without session state
 * come from the parent AppComponent.
 */
public final class CoreComponentImpl implements CoreComponent {
  /**
   * Parent graph. A getter lambda wrapped in DoubleCheck calls appComponent once and keeps that
   * first result for this component. The few getter lambdas left unwrapped ask appComponent again
   * on every get().
   */
  public final AppComponent appComponent;
  /**
   * Read only by the UserSessionFactory in initialize; everything else in this graph reaches the
   * session through userSessionProvider, not through this field.
   */
  public final SessionHolder sessionHolder;
  /**
   * Module objects are field initializers, so they already exist when the constructor body calls
   * initialize, which passes them to factories or captures them in lambdas. Each component
   * instance has its own set. This one backs the timestamp, file-metadata and offline-file
   * factories, the file repository, the per and ent file and folder caches, file storage, the
   * uploader and the dual folder-cache router.
   */
  public final RepositoryModule repositoryModule = new RepositoryModule();
  /**
   * Creates the per and ent file APIs, repository APIs and data sources, the FileHandlerProvider
   * and the preview API, and is passed to the upload/download manager factory.
   */
  public final WorkspaceModule workspaceModule = new WorkspaceModule();
  /**
   * Supplies the file sync cache, the transfers state manager behind fileCacheProvider, the file
   * sync API and service, the preview item listener and the folder remover.
   */
  public final FileModule fileModule = new FileModule();
  /**
   * Supplies the source API, the source cache and the source repository, plus the client URL API
   * that both login view-model chains are built on.
   */
  public final ApiModule apiModule = new ApiModule();
  /**
   * Used only for the folder notification API and the repository built from it.
   */
  public final FolderNotificationModule folderNotificationModule = new FolderNotificationModule();
  /**
   * Its only use is the EventBusFactory behind eventBusProvider, which yields the one event bus of
   * this component.
   */
  public final EventBusModule uploadQueueModule = new EventBusModule();
  /**
   * Passed to the factories for the prefs UserSession, AppPreferences, the avatar source and the
   * Set<String> behind setProvider.
   */
  public final SessionProviders sessionProviders = new SessionProviders();
  /**
   * Used by the access-policy and compose-mail-builder factories.
   */
  public final ComposeMailModule requestModule = new ComposeMailModule();
  /**
   * Read only in createTaskFactories, for the MoveFileTask and UpdateCountTask factories.
   */
  public final app.di.members.MemberTaskModule memberRequestModule = new app.di.members.MemberTaskModule();
  /**
   * Builds the database object, its open helper and writable handle, the MailUriBuilder and the
   * four content-provider delegates.
   */
  public final DatabaseModule databaseModule = new DatabaseModule();
  /**
   * Passed to the ApiVersionRouter and SessionApi factories.
   */
  public final ApiDataSourceModule apiDataSourceModule = new ApiDataSourceModule();
  /**
   * Passed to CameraManagerFactory, which yields the platform camera2 CameraManager.
   */
  public final app.camera.di.CameraModule cameraModule = new app.camera.di.CameraModule();
  /**
   * Read only in createTaskFactories, for the token registrar, token count loader and compose-logs
   * task factories.
   */
  public final app.di.transfers.TransferModule transferModule = new app.di.transfers.TransferModule();
  /**
   * Read only in createTaskFactories, as are the module fields that follow it.
   */
  public final app.scene.di.FolderTaskModule folderTaskModule = new app.scene.di.FolderTaskModule();
  public final app.scene.di.FolderRequestTaskModule folderRequestTaskModule = new app.scene.di.FolderRequestTaskModule();
  public final app.export.module.ExportModule exportModule = new app.export.module.ExportModule();
  public final app.workspace.rename.module.CreateFolderModule createFolderModule = new app.workspace.rename.module.CreateFolderModule();
  public final app.render.di.FileTaskModule fileTaskModule = new app.render.di.FileTaskModule();
  public final app.presenter.module.PresenterModule presenterModule = new app.presenter.module.PresenterModule();
  public final app.camera.di.UploadTaskModule uploadTaskModule = new app.camera.di.UploadTaskModule();

  /**
   * initialize must stay the last step, since it reads appComponent, sessionHolder and the module
   * fields, all of which are set by then. It stores providers without calling get() outside its
   * lambdas, so constructing a component opens no database and creates no API or repository.
   */
  public CoreComponentImpl(AppComponent appComponent, SessionHolder sessionHolder) {
    this.appComponent = appComponent;
    this.sessionHolder = sessionHolder;
    initialize();
  }

  /**
   * Callers start here; a component can exist only after the Builder has both parents.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters throw NullPointerException on null through checkNotNull. buildComponent throws
   * IllegalStateException naming the missing type if a setter was never called, so a component
   * never starts with a null parent.
   */
  public static final class Builder {
    public AppComponent appComponent;
    public SessionHolder initModule;

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setInitModule(SessionHolder initModule) {
      this.initModule = Preconditions.checkNotNull(initModule);
      return this;
    }

    /**
     * Every call returns a new component with its own DoubleCheck holders. Two components built
     * for one session would each create their own database object, event bus and repositories;
     * only what the AppComponent getters return can be common to both.
     */
    public CoreComponentImpl buildComponent() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(initModule, SessionHolder.class);
      return new CoreComponentImpl(appComponent, initModule);
    }
  }

  // ---- providers
  public Provider<alert.dto.mapper.AlertFileDtoMapper> alertFileDtoMapperProvider;
  public Provider<alert.dto.mapper.AlertDtoMapper> alertDtoMapperProvider;
  public Provider<alert.dto.mapper.AlertEntityMapper> alertEntityMapperProvider;
  public Provider<alert.dto.mapper.AlertFileEntityMapper> alertFileEntityMapperProvider;
  public Provider<app.data.EapiDateFormatter> eapiDateFormatterProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.AlertKWMapper> alertKWMapperProvider;
  public Provider<app.data.ApiExceptionMapper> apiExceptionMapperProvider;
  /**
   * The scoped app.session.UserSession taken from the SessionHolder; most remote APIs, the
   * database and the folder menus are built with this same object.
   */
  public Provider<app.session.UserSession> userSessionProvider;
  public Provider<app.api.remote.AlertApi> alertApiProvider;
  public Provider<android.content.Context> contextProvider;
  public Provider<app.session.files.LocalFileStore> localFileStoreProvider;
  public Provider<app.db.table.MailTable> mailTableProvider;
  public Provider<app.db.table.FileLocalInfoTable> fileLocalInfoTableProvider;
  public Provider<app.db.table.SyncInfoTable> syncInfoTableProvider;
  public Provider<app.db.table.MailAttachmentTable> mailAttachmentTableProvider;
  public Provider<app.db.table.SourcesTable> sourcesTableProvider;
  /**
   * Same FileTable class as the next field, told apart only by the table name given in initialize;
   * both go to the database provider and each to its own DAO.
   */
  public Provider<app.db.table.FileTable> fileTablePerProvider;
  public Provider<app.db.table.FileTable> fileTableEntProvider;
  public Provider<app.db.table.RecentTable> recentTableProvider;
  public Provider<app.db.table.FolderTable> folderTablePerProvider;
  public Provider<app.db.table.FolderTable> folderTableEntProvider;
  public Provider<app.db.table.RecentFoldersTable> recentFoldersTableProvider;
  /**
   * One database object per component, built on first request from the context, the local file
   * store, the session and every table object above.
   */
  public Provider<com.garrito.kiteworks.data.datasource.db.GarritoDatabase> garritoDatabaseProvider;
  public Provider<app.alerts.dao.AlertDao> alertDaoProvider;
  public Provider<app.alerts.dao.AlertFileDao> alertFileDaoProvider;
  public Provider<app.alert.store.AlertStore> alertStoreProvider;
  /**
   * Not wrapped in DoubleCheck: each get() calls appComponent.getSecurePreferencesFactory() again.
   */
  public Provider<app.settings.secure.SecurePreferencesFactory> securePreferencesFactoryProvider;
  public Provider<app.account.repo.AlertRepository> alertRepositoryProvider;
  public Provider<alert.email.AlertHtmlBuilder> alertHtmlBuilderProvider;
  public Provider<alert.email.AlertTextBuilder> alertTextBuilderProvider;
  public Provider<app.mapper.AlertMapper> alertMapperProvider;
  public Provider<app.logging.AppLogger> appLoggerProvider;
  public Provider<app.analytics2.AnalyticsTracker> analyticsTrackerProvider;
  public Provider<app.platform.NetworkMonitor> networkMonitorProvider;
  public Provider<alerts.list.AlertsViewModel> alertsViewModelProvider;
  public Provider<alerts.list.AlertsViewModelFactory> alertsViewModelFactoryProvider;
  public Provider<alerts.search.SearchAlertViewModel> searchAlertViewModelProvider;
  public Provider<alerts.search.SearchNonArchivedAlertViewModelFactory> searchNonArchivedAlertViewModelFactoryProvider;
  public Provider<alerts.search.SearchArchivedAlertViewModelFactory> searchArchivedAlertViewModelFactoryProvider;
  public Provider<app.alert2.AlertsMenuConsumer> alertsMenuConsumerProvider;
  /**
   * The scoped app.session.prefs.UserSession, derived from the base session; getUserSession()
   * returns this one.
   */
  public Provider<app.session.prefs.UserSession> userSession2Provider;
  public Provider<alerts.search.SearchAlertFragmentFactory> searchAlertFragmentFactoryProvider;
  public Provider<android.content.ContentResolver> contentResolverProvider;
  public Provider<android.hardware.camera2.CameraManager> cameraManagerProvider;
  public Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;
  /**
   * The helper comes from the database object and the writable handle from the helper. Both are
   * cached, so every cache and delegate that takes supportSQLiteDatabaseProvider works on one
   * shared handle.
   */
  public Provider<androidx.sqlite.db.SupportSQLiteOpenHelper> supportSQLiteOpenHelperProvider;
  public Provider<androidx.sqlite.db.SupportSQLiteDatabase> supportSQLiteDatabaseProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper> userRoleKWMapperProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.UserKWMapper> userKWMapperProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper> folderKWMapperProvider;
  public Provider<app.account.V3AccountApiDataSource> accountRepositoryProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.AccountSettingsKWMapper> accountSettingsKWMapperProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.PermissionRolesKWMapper> permissionRolesKWMapperProvider;
  public Provider<app.data.account.AccountRepository> accountRepository2Provider;
  public Provider<app.account.api.ApiVersionRouter> apiVersionRouterProvider;
  public Provider<app.error.di.PushTokenUpdater> pushTokenUpdaterProvider;
  public Provider<app.data.account.PushTokenRepository> pushTokenRepositoryProvider;
  public Provider<app.api.remote.SessionApi> sessionApiProvider;
  public Provider<app.session.SessionFlags> sessionFlagsProvider;
  public Provider<app.account.repo.AccountRepository> accountRepository3Provider;
  public Provider<app.alerts.dao.RecentFileDao> recentFileDaoProvider;
  public Provider<app.alerts.dao.RecentFolderDao> recentFolderDaoProvider;
  public Provider<app.alert.store.TimestampCache> timestampCacheProvider;
  public Provider<app.alerts.dao.FileSystemMetaDataDao> fileSystemMetaDataDaoProvider;
  public Provider<app.alert.store.FileMetaCache> fileMetaCacheProvider;
  public Provider<app.alerts.dao.FileSyncInfoDao> fileSyncInfoDaoProvider;
  public Provider<app.alert.store.FileSyncCache> fileSyncCacheProvider;
  public Provider<app.session.dispatch.SessionController> sessionControllerProvider;
  public Provider<com.garrito.kiteworks.domain.service.workspace.SyncManager> syncManagerProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.FileKWMapper> fileKWMapperProvider;
  public Provider<app.api.remote.RecentItemsApi> offlineFileApiProvider;
  /**
   * One event bus per component, shared by the file, folder and shared-file repositories and by
   * many view models.
   */
  public Provider<app.events.file.EventBus> eventBusProvider;
  public Provider<app.account.repo.FileRepository> fileRepositoryProvider;
  public Provider<app.session.prefs.AppPreferences> appPreferencesProvider;
  public Provider<app.api.remote.SharedFilesApi> pagedDataSourceProvider;
  public Provider<app.api.remote.FileApi> fileApiEntProvider;
  public Provider<app.android.provider.UriAccessGranter> uriAccessGranterProvider;
  public Provider<app.android.provider.MailUriBuilder> mailUriBuilderProvider;
  public Provider<app.alerts.dao.FileDao> fileDaoEntProvider;
  public Provider<app.data.observer.FileEntityObserver> fileEntityObserverEntProvider;
  /**
   * app.alert.store.FileCache, a different type from the app.file.cache.FileCache behind
   * fileCacheProvider even though the simple names match.
   */
  public Provider<app.alert.store.FileCache> fileCacheEntProvider;
  public Provider<app.storage.files2.FileStorage> fileStorageProvider;
  public Provider<task.binding.TaskCoordinator> taskCoordinatorProvider;
  /**
   * The transfers state from FileModule.provideTransfersStateManager; getFileCache() returns it,
   * and the repository APIs, data sources and transfer view models receive it.
   */
  public Provider<app.file.cache.FileCache> fileCacheProvider;
  public Provider<app.file.core.FileUploadDownloadManager> fileUploadDownloadManagerProvider;
  public Provider<app.download.content.FileRepositoryApi> fileRepositoryApiEntProvider;
  /**
   * Each get() wraps the scoped provider in a new Lazy; every such Lazy resolves to the one
   * FileRepositoryApi that the scoped provider caches.
   */
  public Provider<dagger.Lazy<app.download.content.FileRepositoryApi>> lazyFileRepositoryApiEntProvider;
  public Provider<app.api.remote.FileApi> fileApiPerProvider;
  public Provider<app.alerts.dao.FileDao> fileDaoPerProvider;
  public Provider<app.data.observer.FileEntityObserver> fileEntityObserverPerProvider;
  public Provider<app.alert.store.FileCache> fileCachePerProvider;
  public Provider<app.download.content.FileRepositoryApi> fileRepositoryApiPerProvider;
  public Provider<dagger.Lazy<app.download.content.FileRepositoryApi>> lazyFileRepositoryApiPerProvider;
  public Provider<app.api.remote.PreviewApi> previewApiProvider;
  public Provider<app.download.content.FileDataSource> fileDataSourceEntProvider;
  public Provider<dagger.Lazy<app.download.content.FileDataSource>> lazyFileDataSourceEntProvider;
  public Provider<app.download.content.FileDataSource> fileDataSourcePerProvider;
  public Provider<dagger.Lazy<app.download.content.FileDataSource>> lazyFileDataSourcePerProvider;
  /**
   * The scoped handler provider over four Lazy handles: the ent and per repository APIs and data
   * sources.
   */
  public Provider<app.events.FileHandlerProvider> fileHandlerProviderProvider;
  public Provider<app.alert.store.FileStore> fileStoreProvider;
  public Provider<com.garrito.kiteworks.domain.entity.WorkspaceContentSorter> workspaceContentSorterProvider;
  public Provider<app.account.repo.FileUploadController> fileUploadControllerProvider;
  public Provider<app.multiselect.MultiSelectSetting> multiSelectSettingProvider;
  public Provider<app.actionmode.ActionModeController> actionModeControllerProvider;
  public Provider<app.api.remote.FolderApi> folderApiPerProvider;
  public Provider<app.alerts.dao.FolderDao> folderDaoPerProvider;
  public Provider<app.data.observer.FolderObserver> folderObserverPerProvider;
  public Provider<app.alert.store.FolderCache> folderCachePerProvider;
  public Provider<app.api.remote.FolderListApi> folderListApiProvider;
  public Provider<app.alerts.dao.FolderDao> folderDaoEntProvider;
  public Provider<app.data.observer.FolderObserver> folderObserverEntProvider;
  public Provider<app.alert.store.FolderCache> folderCacheEntProvider;
  public Provider<app.folder.browse.FolderBrowser> folderBrowserProvider;
  public Provider<app.api.remote.FolderSingleApi> folderSingleApiPerProvider;
  public Provider<app.api.remote.SourceApi> sourceApiProvider;
  public Provider<app.alerts.dao.SourceDao> sourceDaoProvider;
  public Provider<app.alert.store.SourceCache> sourceCacheProvider;
  public Provider<app.source.repo.SourceRepository> sourceRepositoryProvider;
  public Provider<app.events.folder.FolderRepository> folderRepositoryPerProvider;
  public Provider<app.api.remote.FolderApi> folderApiEntProvider;
  public Provider<app.api.remote.FolderSingleApi> folderSingleApiEntProvider;
  public Provider<app.events.folder.FolderRepository> folderRepositoryEntProvider;
  public Provider<app.ui.common.MailSettings> mailSettingsProvider;
  public Provider<app.events.FileUploader> fileUploaderProvider;
  public Provider<app.counters.AddFilesUseCase> addFilesUseCaseProvider;
  public Provider<app.addmedia.AddMediaViewModel> addMediaViewModelProvider;
  public Provider<app.addmedia.AddMediaViewModelFactory> addMediaViewModelFactoryProvider;
  public Provider<app.alerts.dao.MailDao> mailDaoProvider;
  public Provider<app.data.observer.MailObserver> mailObserverProvider;
  public Provider<app.alert.store.MailCache> mailCacheProvider;
  public Provider<app.alerts.repository.AlertDataSourceRouter> alertDataSourceRouterProvider;
  public Provider<app.analytics.event.AnalyticsEventFactory> analyticsEventFactoryProvider;
  public Provider<app.mapper.FileSystemMetaDataMapper> fileSystemMetaDataMapperProvider;
  public Provider<app.mapper.SyncInfoMapper> syncInfoMapperProvider;
  public Provider<app.mapper.UserMapper> userMapperProvider;
  public Provider<app.mapper.FileLoadingStateMapper> fileLoadingStateMapperProvider;
  public Provider<app.mapper.FileMapper> fileMapperProvider;
  public Provider<app.mapper.MailAttachmentMapper> mailAttachmentMapperProvider;
  public Provider<app.analytics.headers.ServerName> serverNameProvider;
  public Provider<app.analytics.tracker.ProgressListener> progressListenerProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.ClientUrlKWMapper> clientUrlKWMapperProvider;
  public Provider<app.api.remote.ClientUrlApi> clientUrlApiProvider;
  public Provider<app.api.remote.FileSyncApi> fileSyncApiProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.FolderNotificationKWMapper> folderNotificationKWMapperProvider;
  public Provider<app.api.remote.FolderNotificationApi> folderNotificationApiProvider;
  public Provider<app.api.remote.ItemListListener> itemListListenerProvider;
  public Provider<com.garrito.kiteworks.domain.entity.mapper.MailTrackKWMapper> mailTrackKWMapperProvider;
  public Provider<app.api.remote.MailApi> mailApiProvider;
  public Provider<app.api.remote.MemberApi> memberApiProvider;
  public Provider<app.api.remote.RenameApi> permissionApiProvider;
  public Provider<app.api.remote.ShortLinkApi> shortLinkApiProvider;
  public Provider<app.api.remote.UserApi> userApiProvider;
  public Provider<app.mail.store.MailBoxRegistry> mailBoxRegistryProvider;
  public Provider<app.mail.store2.MailStore> mailStoreProvider;
  public Provider<app.mail.service.MailService> mailServiceProvider;
  public Provider<app.attachment.AttachmentViewModel> attachmentViewModelProvider;
  public Provider<app.attachment.ItemFactory> itemFactoryProvider;
  public Provider<app.avatar.AvatarSource> avatarSourceProvider;
  public Provider<app.camera.takemedia.viewmodel.PhotoProcessor> photoProcessorProvider;
  public Provider<com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.OrientationProvider> orientationProviderProvider;
  public Provider<app.camera.takemedia.viewmodel.TakeMediaViewModel> takeMediaViewModelProvider;
  public Provider<app.camera.takemedia.viewmodel.TakeMediaViewModelHolder> takeMediaViewModelHolderProvider;
  public Provider<app.compose.HtmlConverter> htmlConverterProvider;
  public Provider<app.compose.mail.AccessPolicy> accessPolicyProvider;
  public Provider<app.compose.mail.ComposeMailBuilder> composeMailBuilderProvider;
  public Provider<app.compose.mail.ComposeMailValidator> composeMailValidatorProvider;
  public Provider<app.contacts.ContactReader> contactReaderProvider;
  public Provider<app.contacts.PermissionChecker> permissionCheckerProvider;
  public Provider<app.counters.GetAppCountersUseCase> getAppCountersUseCaseProvider;
  public Provider<app.counters.AlertNotificationInfoUseCase> alertNotificationInfoUseCaseProvider;
  public Provider<app.counters.BitmapDecoder> bitmapDecoderProvider;
  public Provider<dagger.Lazy<app.events.folder.FolderRepository>> lazyFolderRepositoryEntProvider;
  public Provider<dagger.Lazy<app.events.folder.FolderRepository>> lazyFolderRepositoryPerProvider;
  public Provider<app.events.WorkspaceHandlerProvider> workspaceHandlerProviderProvider;
  public Provider<app.userrole.mapping.UserRoleMapper> userRoleMapperProvider;
  public Provider<app.mapper.FolderMapper> folderMapperProvider;
  public Provider<app.mapper.SourceMapper> sourceMapperProvider;
  public Provider<app.mapper.WorkspaceMapper> workspaceMapperProvider;
  public Provider<app.counters.FolderLoader> folderLoaderProvider;
  public Provider<app.counters.ItemDeleter> itemDeleterProvider;
  public Provider<app.counters.PushNotificationRefUseCase> pushNotificationRefUseCaseProvider;
  public Provider<security.fingerprint.FingerprintAuthService> fingerprintAuthServiceProvider;
  public Provider<app.counters.QuotaChecker> quotaCheckerProvider;
  public Provider<app.session.prefs.AccountRepository> accountRepository4Provider;
  public Provider<app.counters.SessionUpdater> sessionUpdaterProvider;
  public Provider<app.counters.SettingsSnapshotFactory> settingsSnapshotFactoryProvider;
  public Provider<app.database.provider.DeleteDelegate> deleteDelegateProvider;
  public Provider<app.database.provider.InsertDelegate> insertDelegateProvider;
  public Provider<app.database.provider.QueryDelegate> queryDelegateProvider;
  public Provider<app.database.provider.UpdateDelegate> updateDelegateProvider;
  public Provider<app.download.content.FileSyncService> fileSyncServiceProvider;
  public Provider<app.di.factory.TransfersViewModel> transfersViewModelProvider;
  public Provider<app.di.factory.TransfersViewModelFactory> transfersViewModelFactoryProvider;
  public Provider<app.error.dialog.ErrorDialogFactory> errorDialogFactoryProvider;
  public Provider<app.events.folder.FolderNotificationRepository> folderNotificationRepositoryProvider;
  public Provider<app.events.folder.FolderRemover> folderRemoverProvider;
  public Provider<app.file.actions.ActionDispatcher> actionDispatcherProvider;
  public Provider<app.file.actions.ActionDispatcherFactory> actionViewModelProvider;
  public Provider<app.resource.ResourceProvider> resourceProviderProvider;
  public Provider<app.file.actions.FileActionPresenter> fileActionPresenterProvider;
  public Provider<app.file.actions.FileActionPresenterFactory> fileActionPresenterFactoryProvider;
  public Provider<app.file.actions.MemberActionsDispatcher> memberActionsDispatcherProvider;
  public Provider<dagger.Lazy<app.file.actions.MemberActionsDispatcher>> lazyMemberActionsDispatcherProvider;
  public Provider<app.file.actions.MemberActionsDispatcherFactory> memberActionsViewModelProvider;
  public Provider<app.filedetails.FileDetailsViewModel> fileDetailsViewModelProvider;
  public Provider<app.filedetails.FileDetailsViewModelFactory> fileDetailsViewModelFactoryProvider;
  public Provider<app.files.folder.FolderViewModelFactory> folderViewModelFactoryProvider;
  public Provider<app.files.folder.menu.FileMenuItemsBuilder> fileMenuItemsBuilderProvider;
  public Provider<app.files.folder.menu.FolderMenuItemsBuilder> folderMenuItemsBuilderProvider;
  public Provider<app.mapper.MailRecipientMapper> mailRecipientMapperProvider;
  public Provider<app.mapper.MailMapper> mailMapperProvider;
  public Provider<app.ui.factories.CopyMoveMessageMapper> copyMoveMessageMapperProvider;
  public Provider<app.folder.action.viewmodel.TabViewModel> tabViewModelProvider;
  public Provider<app.folder.action.viewmodel.ActionViewModelFactory> actionViewModelFactoryProvider;
  public Provider<app.folder.action.viewmodel.ContentViewModel> contentViewModelProvider;
  public Provider<app.folder.action.viewmodel.ContentViewModelFactory> contentViewModelFactoryProvider;
  public Provider<app.folder.content.presenter.EventViewModel> eventViewModelProvider;
  public Provider<app.folder.content.presenter.EventViewModelFactory> eventViewModelFactoryProvider;
  public Provider<app.folder.details.members.FolderInfoViewModel> folderInfoViewModelProvider;
  public Provider<app.folder.details.members.FolderInfoViewModelFactory> folderInfoViewModelFactoryProvider;
  public Provider<app.member.service.MemberService> memberServiceProvider;
  public Provider<app.mapper.MemberMapper> memberMapperProvider;
  public Provider<app.folder.details.members.SelneRaViewModel> selneRaViewModelProvider;
  public Provider<app.folder.details.members.SelneRaViewModelFactory> selneRaViewModelFactoryProvider;
  public Provider<app.folder.list.presenter.FileRouter> fileRouterProvider;
  public Provider<app.folder.list.presenter.FolderContentListPresenter> folderContentListPresenterProvider;
  public Provider<app.folder.list.presenter.FolderRouter> folderRouterProvider;
  public Provider<app.folder.list.presenter.MailRouter> mailRouterProvider;
  public Provider<app.folder.menu.FolderMenuItemsBuilder> folderMenuItemsBuilder2Provider;
  public Provider<app.mapper.FolderNotificationMapper> folderNotificationMapperProvider;
  public Provider<app.launcher.LauncherActivityFinder> launcherActivityFinderProvider;
  public Provider<app.mail.attachments.ComposeMailDraftMapper> composeMailDraftMapperProvider;
  public Provider<app.mail.attachments.MailAttachmentSaver> mailAttachmentSaverProvider;
  public Provider<com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser> workspaceRenameExceptionParserProvider;
  public Provider<app.mail.compose.factory.FileRename> fileRenameProvider;
  public Provider<app.mail.compose.factory.FolderRename> folderRenameProvider;
  public Provider<app.mail.config.factory.ContactSuggestionRepository> contactSuggestionRepositoryProvider;
  /**
   * A Set<String> from PermissionsFactory, made from sessionProviders and the prefs session; only
   * the compose-mail view model takes it.
   */
  public Provider<java.util.Set<String>> setProvider;
  public Provider<app.user.search.UserSearch> userSearchProvider;
  public Provider<app.ui.common.validation.ClockProvider> clockProviderProvider;
  public Provider<app.mail.presentation.ComposeMailViewModel> composeMailViewModelProvider;
  public Provider<app.mail.presentation.MailPresenter> mailPresenterProvider;
  public Provider<app.mail.preview.ImagePreviewViewModel> imagePreviewViewModelProvider;
  public Provider<app.mail.preview.ImagePreviewViewModelProvider> imagePreviewViewModelProviderProvider;
  public Provider<app.mail.preview.PreviewViewModel> previewViewModelProvider;
  public Provider<app.mail.preview.PdfPageViewModelProvider> pdfPageViewModelProviderProvider;
  public Provider<app.mail.preview.PdfPreviewViewModelFactory> pdfPreviewViewModelFactoryProvider;
  public Provider<app.mail.slider.list.MailListLoader> mailListLoaderProvider;
  public Provider<app.mail.slider.list.MailListPager> mailListPagerProvider;
  public Provider<app.mail.sync.factory.ShareMembers> shareMembersProvider;
  public Provider<app.mapper.MailTrackMapper> mailTrackMapperProvider;
  public Provider<app.mail.tabs.sent.track.MailTrackViewModelFactory> mailTrackViewModelFactoryProvider;
  public Provider<app.mail.tabs.sent.track.MailTrackFragmentFactory> mailTrackFragmentFactoryProvider;
  public Provider<app.mail.viewmodel.MailListViewModel> mailListViewModelProvider;
  public Provider<app.mail.viewmodel.MailListViewModelFactory> mailListViewModelFactoryProvider;
  public Provider<app.mail.viewmodel.MailRefreshViewModel> mailRefreshViewModelProvider;
  public Provider<app.mail.viewmodel.MailRefreshViewModelFactory> mailRefreshViewModelFactoryProvider;
  public Provider<app.mail.viewmodel.MailSearchViewModel> mailSearchViewModelProvider;
  public Provider<app.mail.viewmodel.MailSearchViewModelFactory> mailSearchViewModelFactoryProvider;
  public Provider<app.main.inject.UploadActionsViewModel> uploadActionsViewModelProvider;
  public Provider<app.main.inject.UploadActionsViewModelFactory> uploadActionsViewModelFactoryProvider;
  public Provider<app.move.target.MoveTarget> moveTargetProvider;
  public Provider<app.openin.OpenInViewModel> openInViewModelProvider;
  public Provider<app.openin.OpenInViewModelFactory> openInViewModelFactoryProvider;
  public Provider<app.platform.CipherFactory> cipherFactoryProvider;
  public Provider<app.platform.IntentResolver> intentResolverProvider;
  public Provider<app.prefs.store.MailDraftStore> mailDraftStoreProvider;
  public Provider<app.preview.items.PreviewMenuItems> previewMenuItemsProvider;
  public Provider<app.recent.di.FileMenuBuilder> fileMenuBuilderProvider;
  public Provider<app.recent.di.FolderMenuItemsBuilder> folderMenuItemsBuilder3Provider;
  public Provider<app.recent.di.OfflineMenuBuilder> offlineMenuBuilderProvider;
  public Provider<app.recent.ui.RecentsViewModel> recentsViewModelProvider;
  public Provider<app.recent.ui.RecentsViewModelFactory> recentsViewModelFactoryProvider;
  public Provider<app.selnera.invite.InviteMembersViewModel> inviteMembersViewModelProvider;
  public Provider<app.selnera.invite.InviteMembersViewModelFactory> inviteMembersViewModelFactoryProvider;
  public Provider<app.share.toggle.AppBarViewModel> appBarViewModelProvider;
  public Provider<app.share.toggle.AppBarViewModelFactory> tabsViewModelProvider;
  public Provider<app.syrevan.EcLoginViewModel> ecLoginViewModelProvider;
  public Provider<app.syrevan.LoginViewModelFactory> loginViewModelFactoryProvider;
  public Provider<app.syrevan.web.SyreVanViewModel> syreVanViewModelProvider;
  public Provider<app.syrevan.web.AuthViewModelFactory> authViewModelFactoryProvider;
  public Provider<app.task.events.TaskRegistry> taskRegistryProvider;
  /**
   * The map from task class to TaskFactory that every TaskManager built by an inner component
   * receives.
   */
  public Provider<java.util.Map<Class<? extends app.task.core.Task>, app.task.core.TaskFactory>> mapTasksProvider;
  public Provider<app.ui.bottomsheet.menu.file.FileMenu> fileMenuProvider;
  public Provider<app.ui.bottomsheet.menu.file.RestrictedFileMenu> restrictedFileMenuProvider;
  public Provider<app.ui.bottomsheet.menu.folder.FolderMenu> folderMenuProvider;
  public Provider<app.ui.bottomsheet.menu.folder.LimitedFolderMenu> limitedFolderMenuProvider;
  public Provider<app.ui.bottomsheet.menu.folder.SortableFolderMenu> sortableFolderMenuProvider;
  public Provider<app.ui.bottomsheet.multiselect.RecentsMenuBuilder> recentsMenuBuilderProvider;
  public Provider<app.ui.menu.mail.MailMenu> mailMenuProvider;
  public Provider<file.transfer.FolderListLoader> folderListLoaderProvider;
  public Provider<file.transfer.UriItemBuilder> uriItemBuilderProvider;
  public Provider<file.transfer.FileSelectionFilter> fileSelectionFilterProvider;
  public Provider<app.upload.summary.UploadSummaryViewModel> uploadSummaryViewModelProvider;
  public Provider<app.upload.summary.UploadSummaryFactory> uploadSummaryFactoryProvider;
  public Provider<app.viewmodel.AvatarViewModel> avatarViewModelProvider;
  public Provider<dagger.Lazy<app.viewmodel.AvatarViewModel>> lazyAvatarViewModelProvider;
  public Provider<app.viewmodel.SyncSource> syncSourceProvider;
  public Provider<file.transfer.CopyMoveUseCase> copyMoveUseCaseProvider;
  public Provider<app.workspace.picker.ContentPickerViewModel> contentPickerViewModelProvider;
  public Provider<app.workspace.picker.ContentPickerViewModelFactory> contentPickerViewModelFactoryProvider;
  public Provider<dagger.Lazy<app.mail.slider.list.MailListPager>> lazyMailListPagerProvider;
  public Provider<dagger.Lazy<app.mail.viewmodel.MailSearchViewModelFactory>> lazyMailSearchViewModelFactoryProvider;
  public Provider<file.details.FileMenuBuilder> fileMenuBuilder2Provider;
  public Provider<h.a.b.h.b.n.recent.RecentFilesViewModel> recentFilesViewModelProvider;
  public Provider<h.a.b.h.b.n.recent.RecentFilesViewModelProvider> recentFilesViewModelProviderProvider;
  public Provider<home.host.TransferCountViewModel> transferCountViewModelProvider;
  public Provider<home.host.TransferCountViewModelFactory> transferCountViewModelFactoryProvider;
  public Provider<mail.detail.actions.MailActionsViewModel> mailActionsViewModelProvider;
  public Provider<mail.detail.actions.MailActionsViewModelFactory> mailActionsViewModelFactoryProvider;
  public Provider<sheet.action.ActionMenuItems> actionMenuItemsProvider;

  /**
   * Order matters for providers passed straight into a factory constructor: the field is read on
   * that line, so it must be assigned earlier or the factory gets null. Lambdas read fields when
   * get() runs, so they may name fields assigned further down. The Per and Ent suffixes mark two
   * parallel chains; a change to one chain usually needs the same change to its twin.
   */
  public void initialize() {
    // Not wrapped in DoubleCheck, so this component adds no caching of the alert DTO and entity
    // mappers; how often each is created is up to its factory.
    this.alertFileDtoMapperProvider = alert.dto.mapper.AlertFileDtoMapper_Factory.getInstance();
    // AlertDtoMapper_Factory takes the file DTO mapper provider assigned just above; swapping the
    // two lines would pass null.
    this.alertDtoMapperProvider = new alert.dto.mapper.AlertDtoMapper_Factory(alertFileDtoMapperProvider);
    this.alertEntityMapperProvider = alert.dto.mapper.AlertEntityMapper_Factory.getInstance();
    this.alertFileEntityMapperProvider = alert.dto.mapper.AlertFileEntityMapper_Factory.getInstance();
    // EapiDateFormatterFactory.get() makes a new formatter on every call, so DoubleCheck is what
    // turns it into one formatter per component. The alert, folder and file KW mappers and the
    // offline file API all share that formatter.
    this.eapiDateFormatterProvider = DoubleCheck.provider(app.data.EapiDateFormatterFactory.getInstance());
    // The mapper factory receives the scoped formatter provider, so every AlertKWMapper it yields
    // formats dates with the same formatter.
    this.alertKWMapperProvider = new com.garrito.kiteworks.domain.entity.mapper.AlertKWMapper_Factory(eapiDateFormatterProvider);
    // Unscoped shared factory; each get() goes through ApiExceptionMapperFactory again.
    this.apiExceptionMapperProvider = app.data.ApiExceptionMapperFactory.getInstance();
    // Made once per component by UserSessionFactory from the SessionHolder. Nearly every remote
    // API, the database provider and the folder menus receive this instance.
    this.userSessionProvider = DoubleCheck.provider(new app.di.module.UserSessionFactory(sessionHolder));
    // Built on first get() from the alert KW mapper, the shared formatter, an exception mapper and
    // the session; later calls return the same KWAlertRepository.
    this.alertApiProvider = DoubleCheck.provider((Provider<app.api.remote.AlertApi>) () -> new app.data.alert.KWAlertRepository(alertKWMapperProvider.get(), eapiDateFormatterProvider.get(), apiExceptionMapperProvider.get(), userSessionProvider.get()));
    // The application Context, asked from appComponent once and then cached for the component.
    this.contextProvider = DoubleCheck.provider((Provider<android.content.Context>) () -> appComponent.getContext());
    this.localFileStoreProvider = DoubleCheck.provider((Provider<app.session.files.LocalFileStore>) () -> appComponent.getLocalFileStore());
    // Every table object is scoped, so the instance given to the database provider is the same one
    // later given to the DAO that reads that table.
    this.mailTableProvider = DoubleCheck.provider((Provider<app.db.table.MailTable>) () -> new app.db.table.MailTable());
    this.fileLocalInfoTableProvider = DoubleCheck.provider((Provider<app.db.table.FileLocalInfoTable>) () -> new app.db.table.FileLocalInfoTable());
    this.syncInfoTableProvider = DoubleCheck.provider((Provider<app.db.table.SyncInfoTable>) () -> new app.db.table.SyncInfoTable());
    this.mailAttachmentTableProvider = DoubleCheck.provider((Provider<app.db.table.MailAttachmentTable>) () -> new app.db.table.MailAttachmentTable());
    this.sourcesTableProvider = DoubleCheck.provider((Provider<app.db.table.SourcesTable>) () -> new app.db.table.SourcesTable());
    // The table name is the only difference from the enterprise FileTable below; changing it
    // changes what both the database provider and the per FileDao receive.
    this.fileTablePerProvider = DoubleCheck.provider((Provider<app.db.table.FileTable>) () -> new app.db.table.FileTable("files"));
    // Same class as the personal table; it goes to the database provider, to RecentTable and to
    // the ent FileDao.
    this.fileTableEntProvider = DoubleCheck.provider((Provider<app.db.table.FileTable>) () -> new app.db.table.FileTable("fileskp"));
    // Built from both file tables, so its first get() also creates them if nothing asked for them
    // before.
    this.recentTableProvider = DoubleCheck.provider((Provider<app.db.table.RecentTable>) () -> new app.db.table.RecentTable(fileTablePerProvider.get(), fileTableEntProvider.get()));
    // Folder tables mirror the file tables; both instances go to the database provider and to
    // RecentFoldersTable.
    this.folderTablePerProvider = DoubleCheck.provider((Provider<app.db.table.FolderTable>) () -> new app.db.table.FolderTable("workspaces"));
    this.folderTableEntProvider = DoubleCheck.provider((Provider<app.db.table.FolderTable>) () -> new app.db.table.FolderTable("workspaceskp"));
    // Like RecentTable, this joins the two folder tables and brings both into existence on its
    // first get().
    this.recentFoldersTableProvider = DoubleCheck.provider((Provider<app.db.table.RecentFoldersTable>) () -> new app.db.table.RecentFoldersTable(folderTablePerProvider.get(), folderTableEntProvider.get()));
    // The first get() pulls the context, the local file store, the session and every table
    // provider, then asks DatabaseModule for the database. All DAOs, caches and delegates that
    // touch storage come through this single object or the helper derived from it.
    this.garritoDatabaseProvider = DoubleCheck.provider((Provider<com.garrito.kiteworks.data.datasource.db.GarritoDatabase>) () -> databaseModule.provideGarritoDatabase(contextProvider.get(), localFileStoreProvider.get(), userSessionProvider.get(), mailTableProvider.get(), fileLocalInfoTableProvider.get(), syncInfoTableProvider.get(), mailAttachmentTableProvider.get(), sourcesTableProvider.get(), recentTableProvider.get(), fileTablePerProvider.get(), fileTableEntProvider.get(), folderTablePerProvider.get(), folderTableEntProvider.get(), recentFoldersTableProvider.get()));
    // Both alert DAO factories hold the scoped database provider, so they obtain their DAOs from
    // the same database object.
    this.alertDaoProvider = DoubleCheck.provider(new app.di.database.AlertDaoFactory(garritoDatabaseProvider));
    this.alertFileDaoProvider = DoubleCheck.provider(new app.di.database.AlertFileDaoFactory(garritoDatabaseProvider));
    // This AlertRepository is the AlertStore: the local side, joining both alert DAOs with their
    // DTO and entity mappers.
    this.alertStoreProvider = DoubleCheck.provider((Provider<app.alert.store.AlertStore>) () -> new app.alerts.repository.AlertRepository(alertDaoProvider.get(), alertDtoMapperProvider.get(), alertEntityMapperProvider.get(), alertFileDaoProvider.get(), alertFileEntityMapperProvider.get()));
    // Unscoped: each get() asks appComponent again, so whether callers share one
    // SecurePreferencesFactory depends on what appComponent returns.
    this.securePreferencesFactoryProvider = (Provider<app.settings.secure.SecurePreferencesFactory>) () -> appComponent.getSecurePreferencesFactory();
    // Pairs the remote alert API with the local AlertStore and secure preferences. The alert view
    // models, the text and HTML builders, the counters and the alert details screen all receive
    // this one scoped instance.
    this.alertRepositoryProvider = DoubleCheck.provider((Provider<app.account.repo.AlertRepository>) () -> new app.alert.AlertListRepository(alertApiProvider.get(), alertStoreProvider.get(), securePreferencesFactoryProvider.get()));
    // The HTML and text builders are unscoped factories holding the scoped repository provider.
    this.alertHtmlBuilderProvider = new alert.email.AlertHtmlBuilder_Factory(alertRepositoryProvider);
    this.alertTextBuilderProvider = new alert.email.AlertTextBuilder_Factory(alertRepositoryProvider);
    // Created with no arguments and not wrapped, like the other stateless mappers.
    this.alertMapperProvider = app.mapper.AlertMapperFactory.create();
    // Logger, analytics tracker and network monitor are each fetched from appComponent once and
    // cached, so every consumer in this component shares them.
    this.appLoggerProvider = DoubleCheck.provider((Provider<app.logging.AppLogger>) () -> appComponent.getAppLogger());
    this.analyticsTrackerProvider = DoubleCheck.provider((Provider<app.analytics2.AnalyticsTracker>) () -> appComponent.getAnalyticsReporter());
    this.networkMonitorProvider = DoubleCheck.provider((Provider<app.platform.NetworkMonitor>) () -> appComponent.getNetworkMonitor());
    // The factory keeps the seven providers it is given, all assigned above; it adds the network
    // monitor that the search variant below does not take.
    this.alertsViewModelProvider = new alerts.list.AlertsViewModel_Factory(alertRepositoryProvider, alertMapperProvider, appLoggerProvider, alertTextBuilderProvider, alertHtmlBuilderProvider, analyticsTrackerProvider, networkMonitorProvider);
    // The list fragment receives this ViewModel factory, not a view model; the factory holds the
    // view-model provider.
    this.alertsViewModelFactoryProvider = new alerts.list.AlertsViewModelFactory_Factory(alertsViewModelProvider);
    // One SearchAlertViewModel provider feeds both the archived and the non-archived factory; how
    // the two differ lies only in those factory classes.
    this.searchAlertViewModelProvider = new alerts.search.SearchAlertViewModel_Factory(alertRepositoryProvider, alertMapperProvider, appLoggerProvider, alertTextBuilderProvider, alertHtmlBuilderProvider);
    this.searchNonArchivedAlertViewModelFactoryProvider = new alerts.search.SearchNonArchivedAlertViewModelFactory_Factory(searchAlertViewModelProvider);
    this.searchArchivedAlertViewModelFactoryProvider = new alerts.search.SearchArchivedAlertViewModelFactory_Factory(searchAlertViewModelProvider);
    // One menu consumer per component, shared by the search fragment factory, the alert details
    // fragment factory and the alerts list fragment.
    this.alertsMenuConsumerProvider = DoubleCheck.provider((Provider<app.alert2.AlertsMenuConsumer>) () -> new app.alert2.AlertsMenuConsumer());
    // Derived from sessionProviders, secure preferences and the base session, then cached; most
    // screens and menus take this prefs session.
    this.userSession2Provider = DoubleCheck.provider(new app.di.module.PrefsUserSessionFactory(sessionProviders, securePreferencesFactoryProvider, userSessionProvider));
    // Not scoped: each get() builds a new SearchAlertFragmentFactory from the current results of
    // its four providers.
    this.searchAlertFragmentFactoryProvider = (Provider<alerts.search.SearchAlertFragmentFactory>) () -> new alerts.search.SearchAlertFragmentFactory(searchNonArchivedAlertViewModelFactoryProvider.get(), searchArchivedAlertViewModelFactoryProvider.get(), alertsMenuConsumerProvider.get(), userSession2Provider.get());
    // Content resolver from appComponent, cached; only the ContactReader reads it.
    this.contentResolverProvider = DoubleCheck.provider((Provider<android.content.ContentResolver>) () -> appComponent.getContentResolver());
    // The platform camera2 CameraManager, made once from the context through CameraModule and
    // shared by every TakeMedia component.
    this.cameraManagerProvider = DoubleCheck.provider(new app.camera.di.CameraManagerFactory(cameraModule, contextProvider));
    // Lifecycle from appComponent, cached; SyncManager, the orientation provider and the file sync
    // service receive it.
    this.lifecycleProvider = DoubleCheck.provider((Provider<androidx.lifecycle.Lifecycle>) () -> appComponent.getLifecycle());
    // Asking for the helper first builds the database object, since the helper is taken from it.
    this.supportSQLiteOpenHelperProvider = DoubleCheck.provider((Provider<androidx.sqlite.db.SupportSQLiteOpenHelper>) () -> databaseModule.provideOpenHelper(garritoDatabaseProvider.get()));
    // The writable handle is taken from the helper once; the timestamp, metadata and sync caches,
    // the per and ent file and folder caches, the source cache and the four delegates all share
    // it.
    this.supportSQLiteDatabaseProvider = DoubleCheck.provider((Provider<androidx.sqlite.db.SupportSQLiteDatabase>) () -> databaseModule.provideWritableDatabase(supportSQLiteOpenHelperProvider.get()));
    // User-role and user KW mappers are unscoped factory results; FolderKWMapper below combines
    // them with the scoped formatter.
    this.userRoleKWMapperProvider = com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper_Factory.create();
    this.userKWMapperProvider = com.garrito.kiteworks.domain.entity.mapper.UserKWMapper_Factory.create();
    // The folder KW mapper is unscoped; both account sources and the offline file API take its
    // provider.
    this.folderKWMapperProvider = new com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper_Factory(userRoleKWMapperProvider, userKWMapperProvider, eapiDateFormatterProvider);
    // The V3AccountApiDataSource is scoped and built with the folder KW mapper.
    this.accountRepositoryProvider = DoubleCheck.provider(new app.error.mapper.account.AccountRepositoryFactory(folderKWMapperProvider));
    this.accountSettingsKWMapperProvider = com.garrito.kiteworks.domain.entity.mapper.AccountSettingsKWMapper_Factory.create();
    this.permissionRolesKWMapperProvider = com.garrito.kiteworks.domain.entity.mapper.PermissionRolesKWMapper_Factory.create();
    // FolderSettingsFactory yields the app.data.account.AccountRepository, built from the
    // account-settings, permission-roles and folder KW mappers.
    this.accountRepository2Provider = DoubleCheck.provider(new app.data.account.FolderSettingsFactory(accountSettingsKWMapperProvider, permissionRolesKWMapperProvider, folderKWMapperProvider));
    // Not wrapped in DoubleCheck: each get() goes back to the factory, which holds the module and
    // both scoped account sources.
    this.apiVersionRouterProvider = new app.di.module.ApiVersionRouterFactory(apiDataSourceModule, accountRepository2Provider, accountRepositoryProvider);
    this.pushTokenUpdaterProvider = DoubleCheck.provider(app.error.mapper.di.PushTokenUpdaterFactory.getInstance());
    // DoubleCheck keeps the first PushTokenRepository for this component; without it every get()
    // would make another.
    this.pushTokenRepositoryProvider = DoubleCheck.provider(app.data.account.PushTokenRepositoryFactory.create());
    // SessionApi is scoped and shared by the third account repository, the session updater and
    // both token-registrar task factories.
    this.sessionApiProvider = DoubleCheck.provider(new app.di.module.SessionApiFactory(apiDataSourceModule, pushTokenUpdaterProvider, pushTokenRepositoryProvider));
    // Session flags from appComponent, cached; the account repository, settings snapshot and main
    // activity read them.
    this.sessionFlagsProvider = DoubleCheck.provider((Provider<app.session.SessionFlags>) () -> appComponent.getSessionFlags());
    // The app.account.repo.AccountRepository joins the session API, the version router, the flags,
    // secure preferences, the local file store and the network monitor; only the tab view model
    // takes it.
    this.accountRepository3Provider = DoubleCheck.provider((Provider<app.account.repo.AccountRepository>) () -> new app.account.repository.AccountRepository(sessionApiProvider.get(), apiVersionRouterProvider.get(), sessionFlagsProvider.get(), securePreferencesFactoryProvider.get(), localFileStoreProvider.get(), networkMonitorProvider.get()));
    // The recent DAOs wrap the two recent tables; both feed the timestamp cache.
    this.recentFileDaoProvider = DoubleCheck.provider((Provider<app.alerts.dao.RecentFileDao>) () -> new app.alerts.dao.RecentFileDao(recentTableProvider.get()));
    this.recentFolderDaoProvider = DoubleCheck.provider((Provider<app.alerts.dao.RecentFolderDao>) () -> new app.alerts.dao.RecentFolderDao(recentFoldersTableProvider.get()));
    // The timestamp cache gets the writable handle and both recent DAOs through RepositoryModule.
    this.timestampCacheProvider = DoubleCheck.provider(new app.di.database.TimestampCacheFactory(repositoryModule, supportSQLiteDatabaseProvider, recentFileDaoProvider, recentFolderDaoProvider));
    this.fileSystemMetaDataDaoProvider = DoubleCheck.provider((Provider<app.alerts.dao.FileSystemMetaDataDao>) () -> new app.alerts.dao.FileSystemMetaDataDao(fileLocalInfoTableProvider.get()));
    // File metadata cache: the writable handle plus a DAO over the file-local-info table.
    this.fileMetaCacheProvider = DoubleCheck.provider(new app.di.database.FileMetaCacheFactory(repositoryModule, supportSQLiteDatabaseProvider, fileSystemMetaDataDaoProvider));
    this.fileSyncInfoDaoProvider = DoubleCheck.provider((Provider<app.alerts.dao.FileSyncInfoDao>) () -> new app.alerts.dao.FileSyncInfoDao(syncInfoTableProvider.get()));
    // Comes from FileModule.provideFileSyncDao with the writable handle and a DAO over the
    // sync-info table; many repositories and the file sync service share it.
    this.fileSyncCacheProvider = DoubleCheck.provider((Provider<app.alert.store.FileSyncCache>) () -> fileModule.provideFileSyncDao(supportSQLiteDatabaseProvider.get(), fileSyncInfoDaoProvider.get()));
    // Session controller from appComponent, cached; the file repository, the session updater and
    // every TaskManager and FileTaskMonitor receive it.
    this.sessionControllerProvider = DoubleCheck.provider((Provider<app.session.dispatch.SessionController>) () -> appComponent.getSessionController());
    // One SyncManager per component, built from the lifecycle and the network monitor;
    // getSyncManager() and the tab view model return this instance.
    this.syncManagerProvider = DoubleCheck.provider(new app.events.SyncManagerFactory(lifecycleProvider, networkMonitorProvider));
    this.fileKWMapperProvider = new com.garrito.kiteworks.domain.entity.mapper.FileKWMapper_Factory(userKWMapperProvider, eapiDateFormatterProvider);
    // The offline file API, typed RecentItemsApi, uses the file and folder KW mappers and the
    // shared formatter.
    this.offlineFileApiProvider = DoubleCheck.provider(new app.di.database.OfflineFileApiFactory(repositoryModule, fileKWMapperProvider, folderKWMapperProvider, eapiDateFormatterProvider));
    // The single event bus of the component.
    this.eventBusProvider = DoubleCheck.provider(new app.di.module.EventBusFactory(uploadQueueModule));
    // Brings together the timestamp, metadata and sync caches with the session controller,
    // SyncManager, offline API and event bus. Both repository APIs and data sources, both folder
    // repositories and many view models take this scoped repository.
    this.fileRepositoryProvider = DoubleCheck.provider(new app.di.database.FileRepositoryFactory(repositoryModule, timestampCacheProvider, fileMetaCacheProvider, fileSyncCacheProvider, sessionControllerProvider, syncManagerProvider, offlineFileApiProvider, eventBusProvider));
    // App preferences, built like the prefs session from sessionProviders, secure preferences and
    // the base session.
    this.appPreferencesProvider = DoubleCheck.provider(new app.di.module.AppPreferencesFactory(sessionProviders, securePreferencesFactoryProvider, userSessionProvider));
    // Holds the SharedFilesApi, implemented by SharedFileRepository over the file KW mapper, an
    // exception mapper and app preferences.
    this.pagedDataSourceProvider = DoubleCheck.provider((Provider<app.api.remote.SharedFilesApi>) () -> new app.data.sharedfiles.SharedFileRepository(fileKWMapperProvider.get(), apiExceptionMapperProvider.get(), appPreferencesProvider.get()));
    // Enterprise file API from WorkspaceModule, built with the base session.
    this.fileApiEntProvider = DoubleCheck.provider((Provider<app.api.remote.FileApi>) () -> workspaceModule.createEnterpriseFileApi(userSessionProvider.get()));
    // One UriAccessGranter per component, given to every MailUriBuilder that is built and to the
    // DocProvider.
    this.uriAccessGranterProvider = DoubleCheck.provider((Provider<app.android.provider.UriAccessGranter>) () -> new app.android.provider.UriAccessGranter(contextProvider.get()));
    // Unscoped: each get() calls provideDaoFactory again, always with the same cached
    // UriAccessGranter; every DAO and delegate below asks once when it is built.
    this.mailUriBuilderProvider = (Provider<app.android.provider.MailUriBuilder>) () -> databaseModule.provideDaoFactory(uriAccessGranterProvider.get());
    // The boolean is true for the enterprise DAOs and false for the personal ones; the file and
    // folder DAOs all follow that rule.
    this.fileDaoEntProvider = DoubleCheck.provider((Provider<app.alerts.dao.FileDao>) () -> new app.alerts.dao.FileDao(contextProvider.get(), fileTableEntProvider.get(), true, mailUriBuilderProvider.get()));
    // The observer wraps the same ent FileDao instance that the cache below receives.
    this.fileEntityObserverEntProvider = DoubleCheck.provider((Provider<app.data.observer.FileEntityObserver>) () -> new app.data.observer.FileEntityObserver(contextProvider.get(), fileDaoEntProvider.get()));
    // The ent file cache joins the writable handle, the ent DAO and its observer through
    // provideKpStore.
    this.fileCacheEntProvider = DoubleCheck.provider((Provider<app.alert.store.FileCache>) () -> repositoryModule.provideKpStore(supportSQLiteDatabaseProvider.get(), fileDaoEntProvider.get(), fileEntityObserverEntProvider.get()));
    // File storage from the session, context and local file store; repositories, the uploader, the
    // camera code and several screens share it.
    this.fileStorageProvider = DoubleCheck.provider(new app.di.database.FileStorageFactory(repositoryModule, userSessionProvider, contextProvider, localFileStoreProvider));
    // Task coordinator from appComponent, cached; TaskManagers, FileTaskMonitors, the
    // upload/download manager, the copy-move use case and the DocProvider share it.
    this.taskCoordinatorProvider = DoubleCheck.provider((Provider<task.binding.TaskCoordinator>) () -> appComponent.getTaskCoordinator());
    // Transfers state manager of type app.file.cache.FileCache, unlike the
    // app.alert.store.FileCache caches for the file tables.
    this.fileCacheProvider = DoubleCheck.provider((Provider<app.file.cache.FileCache>) () -> fileModule.provideTransfersStateManager());
    // The inline lambda delays reading fileHandlerProviderProvider until the manager is built:
    // that field is assigned further down, so passing it directly would hand the factory null. The
    // handler provider in turn depends on the repository APIs and data sources, which depend on
    // this manager.
    this.fileUploadDownloadManagerProvider = DoubleCheck.provider(new app.di.file.FileUploadDownloadManagerFactory(workspaceModule, taskCoordinatorProvider, (Provider<app.events.FileHandlerProvider>) () -> fileHandlerProviderProvider.get(), fileCacheProvider));
    // Built from the ent file API and cache plus storage, the sync and metadata caches, the file
    // repository, the upload/download manager, the transfers cache, the session and the event bus.
    this.fileRepositoryApiEntProvider = DoubleCheck.provider((Provider<app.download.content.FileRepositoryApi>) () -> workspaceModule.createEnterpriseFileRepositoryApi(fileApiEntProvider.get(), fileCacheEntProvider.get(), fileStorageProvider.get(), fileSyncCacheProvider.get(), fileMetaCacheProvider.get(), fileRepositoryProvider.get(), fileUploadDownloadManagerProvider.get(), fileCacheProvider.get(), userSessionProvider.get(), eventBusProvider.get()));
    // Each get() creates a new Lazy, but every Lazy calls the same scoped provider, so all resolve
    // to one ent FileRepositoryApi and none builds it before its own get().
    this.lazyFileRepositoryApiEntProvider = (Provider<dagger.Lazy<app.download.content.FileRepositoryApi>>) () -> DoubleCheck.lazy(fileRepositoryApiEntProvider);
    // From here to the personal data source the per chain repeats the ent chain with the personal
    // file table, a false DAO flag, provideAcfsStore and the createPersonal variants.
    this.fileApiPerProvider = DoubleCheck.provider((Provider<app.api.remote.FileApi>) () -> workspaceModule.createPersonalFileApi(userSessionProvider.get()));
    this.fileDaoPerProvider = DoubleCheck.provider((Provider<app.alerts.dao.FileDao>) () -> new app.alerts.dao.FileDao(contextProvider.get(), fileTablePerProvider.get(), false, mailUriBuilderProvider.get()));
    this.fileEntityObserverPerProvider = DoubleCheck.provider((Provider<app.data.observer.FileEntityObserver>) () -> new app.data.observer.FileEntityObserver(contextProvider.get(), fileDaoPerProvider.get()));
    this.fileCachePerProvider = DoubleCheck.provider((Provider<app.alert.store.FileCache>) () -> repositoryModule.provideAcfsStore(supportSQLiteDatabaseProvider.get(), fileDaoPerProvider.get(), fileEntityObserverPerProvider.get()));
    this.fileRepositoryApiPerProvider = DoubleCheck.provider((Provider<app.download.content.FileRepositoryApi>) () -> workspaceModule.createPersonalFileRepositoryApi(fileApiPerProvider.get(), fileCachePerProvider.get(), fileStorageProvider.get(), fileSyncCacheProvider.get(), fileMetaCacheProvider.get(), fileRepositoryProvider.get(), fileUploadDownloadManagerProvider.get(), fileCacheProvider.get(), userSessionProvider.get(), eventBusProvider.get()));
    // Same Lazy wrapping as the ent twin.
    this.lazyFileRepositoryApiPerProvider = (Provider<dagger.Lazy<app.download.content.FileRepositoryApi>>) () -> DoubleCheck.lazy(fileRepositoryApiPerProvider);
    // Preview API from WorkspaceModule and the base session; both data sources, the preview item
    // listener and the mail service share it.
    this.previewApiProvider = DoubleCheck.provider(new app.di.file.PreviewApiFactory(workspaceModule, userSessionProvider));
    // Takes the ent repository API, file API and cache, plus shared storage, preview API, caches,
    // manager, file repository, network monitor, preferences, both sessions and the event bus.
    this.fileDataSourceEntProvider = DoubleCheck.provider((Provider<app.download.content.FileDataSource>) () -> workspaceModule.createEnterpriseFileDataSource(fileRepositoryApiEntProvider.get(), fileApiEntProvider.get(), fileCacheEntProvider.get(), fileStorageProvider.get(), previewApiProvider.get(), fileSyncCacheProvider.get(), fileMetaCacheProvider.get(), fileUploadDownloadManagerProvider.get(), fileRepositoryProvider.get(), networkMonitorProvider.get(), appPreferencesProvider.get(), userSession2Provider.get(), fileCacheProvider.get(), userSessionProvider.get(), eventBusProvider.get()));
    // Same Lazy pattern as the repository APIs.
    this.lazyFileDataSourceEntProvider = (Provider<dagger.Lazy<app.download.content.FileDataSource>>) () -> DoubleCheck.lazy(fileDataSourceEntProvider);
    this.fileDataSourcePerProvider = DoubleCheck.provider((Provider<app.download.content.FileDataSource>) () -> workspaceModule.createPersonalFileDataSource(fileRepositoryApiPerProvider.get(), fileApiPerProvider.get(), fileCachePerProvider.get(), fileStorageProvider.get(), previewApiProvider.get(), fileSyncCacheProvider.get(), fileMetaCacheProvider.get(), fileUploadDownloadManagerProvider.get(), fileRepositoryProvider.get(), networkMonitorProvider.get(), appPreferencesProvider.get(), userSession2Provider.get(), fileCacheProvider.get(), userSessionProvider.get(), eventBusProvider.get()));
    this.lazyFileDataSourcePerProvider = (Provider<dagger.Lazy<app.download.content.FileDataSource>>) () -> DoubleCheck.lazy(fileDataSourcePerProvider);
    // DoubleCheck.lazy does not call its provider, so building the handler provider only creates
    // four Lazy handles; the repository APIs and data sources are built on the first Lazy.get().
    // Mail, preview, rename, copy-move and many view models take this handler provider.
    this.fileHandlerProviderProvider = DoubleCheck.provider((Provider<app.events.FileHandlerProvider>) () -> workspaceModule.createFileHandlerProvider(lazyFileRepositoryApiEntProvider.get(), lazyFileRepositoryApiPerProvider.get(), lazyFileDataSourceEntProvider.get(), lazyFileDataSourcePerProvider.get()));
    // The AlertStore-side FileStore is an app.alerts.repository.FileRepository that reaches files
    // only through the handler provider.
    this.fileStoreProvider = DoubleCheck.provider((Provider<app.alert.store.FileStore>) () -> new app.alerts.repository.FileRepository(fileHandlerProviderProvider.get()));
    // Scoped sorter, read only by the shared-file upload controller.
    this.workspaceContentSorterProvider = DoubleCheck.provider(com.garrito.kiteworks.domain.entity.WorkspaceContentSorter_Factory.create());
    // A SharedFileRepository over the shared-files API, file store, preferences, sorter, file
    // repository and event bus; the action dispatcher and the folder view-model factory take it.
    this.fileUploadControllerProvider = DoubleCheck.provider((Provider<app.account.repo.FileUploadController>) () -> new app.alert.SharedFileRepository(pagedDataSourceProvider.get(), fileStoreProvider.get(), appPreferencesProvider.get(), workspaceContentSorterProvider.get(), fileRepositoryProvider.get(), eventBusProvider.get()));
    // Multi-select setting from appComponent, cached; the action mode controller and the app-bar
    // view model read it.
    this.multiSelectSettingProvider = DoubleCheck.provider((Provider<app.multiselect.MultiSelectSetting>) () -> appComponent.getMultiSelectSetting());
    this.actionModeControllerProvider = DoubleCheck.provider(new app.actionmode.ActionModeControllerFactory(multiSelectSettingProvider));
    // The per folder API takes both sessions, while its ent twin below takes only the base
    // session.
    this.folderApiPerProvider = DoubleCheck.provider((Provider<app.api.remote.FolderApi>) () -> new app.data.folder.RootFolderRepository(userSessionProvider.get(), userSession2Provider.get()));
    this.folderDaoPerProvider = DoubleCheck.provider((Provider<app.alerts.dao.FolderDao>) () -> new app.alerts.dao.FolderDao(contextProvider.get(), folderTablePerProvider.get(), false, mailUriBuilderProvider.get()));
    this.folderObserverPerProvider = DoubleCheck.provider((Provider<app.data.observer.FolderObserver>) () -> new app.data.observer.FolderObserver(contextProvider.get(), folderDaoPerProvider.get()));
    // The per folder cache also takes the per file DAO, so personal folder and file reads go
    // through the same DAO instances as the per file cache.
    this.folderCachePerProvider = DoubleCheck.provider((Provider<app.alert.store.FolderCache>) () -> repositoryModule.provideAcfsCache(supportSQLiteDatabaseProvider.get(), fileDaoPerProvider.get(), folderDaoPerProvider.get(), folderObserverPerProvider.get()));
    // Single FolderListApi, read only by the folder browser.
    this.folderListApiProvider = DoubleCheck.provider((Provider<app.api.remote.FolderListApi>) () -> new app.data.folder.FavoriteFolderRepository(userSessionProvider.get()));
    this.folderDaoEntProvider = DoubleCheck.provider((Provider<app.alerts.dao.FolderDao>) () -> new app.alerts.dao.FolderDao(contextProvider.get(), folderTableEntProvider.get(), true, mailUriBuilderProvider.get()));
    this.folderObserverEntProvider = DoubleCheck.provider((Provider<app.data.observer.FolderObserver>) () -> new app.data.observer.FolderObserver(contextProvider.get(), folderDaoEntProvider.get()));
    // Ent twin of the per folder cache, built by provideKpCache with the ent file and folder DAOs.
    this.folderCacheEntProvider = DoubleCheck.provider((Provider<app.alert.store.FolderCache>) () -> repositoryModule.provideKpCache(supportSQLiteDatabaseProvider.get(), fileDaoEntProvider.get(), folderDaoEntProvider.get(), folderObserverEntProvider.get()));
    // One browser serves both sides: it takes the folder list API, both folder caches and the
    // network monitor, and both folder repositories share it.
    this.folderBrowserProvider = DoubleCheck.provider((Provider<app.folder.browse.FolderBrowser>) () -> new app.folder.browse.FolderBrowserImpl(folderListApiProvider.get(), folderCachePerProvider.get(), folderCacheEntProvider.get(), networkMonitorProvider.get()));
    // Per single-folder API; its ent twin below is ObservableSourceFolderRepository.
    this.folderSingleApiPerProvider = DoubleCheck.provider((Provider<app.api.remote.FolderSingleApi>) () -> new app.data.folder.ObservableFolderRepository(userSessionProvider.get()));
    // Source API from ApiModule with the base session.
    this.sourceApiProvider = DoubleCheck.provider((Provider<app.api.remote.SourceApi>) () -> apiModule.provideApiProvider(userSessionProvider.get()));
    this.sourceDaoProvider = DoubleCheck.provider((Provider<app.alerts.dao.SourceDao>) () -> new app.alerts.dao.SourceDao(sourcesTableProvider.get()));
    // The source cache sits on the writable handle and a DAO over the sources table.
    this.sourceCacheProvider = DoubleCheck.provider((Provider<app.alert.store.SourceCache>) () -> apiModule.provideSourceDataSource(supportSQLiteDatabaseProvider.get(), sourceDaoProvider.get()));
    // Joins the remote source API, the source cache, the network monitor and the prefs session;
    // both folder repositories, the DocProvider, two task factories and a folder content fragment
    // share it.
    this.sourceRepositoryProvider = DoubleCheck.provider((Provider<app.source.repo.SourceRepository>) () -> apiModule.provideSourceRepository(sourceApiProvider.get(), sourceCacheProvider.get(), networkMonitorProvider.get(), userSession2Provider.get()));
    // Takes the per API, folder cache, file cache, repository API and single-folder API, along
    // with objects it shares with the ent repository: the sync and metadata caches, network
    // monitor, prefs session, folder browser, file repository, source repository and event bus.
    this.folderRepositoryPerProvider = DoubleCheck.provider((Provider<app.events.folder.FolderRepository>) () -> new app.events.folder.FolderRepositoryImpl(folderApiPerProvider.get(), fileSyncCacheProvider.get(), folderCachePerProvider.get(), fileCachePerProvider.get(), fileMetaCacheProvider.get(), networkMonitorProvider.get(), userSession2Provider.get(), fileRepositoryApiPerProvider.get(), folderBrowserProvider.get(), folderSingleApiPerProvider.get(), fileRepositoryProvider.get(), sourceRepositoryProvider.get(), eventBusProvider.get()));
    this.folderApiEntProvider = DoubleCheck.provider((Provider<app.api.remote.FolderApi>) () -> new app.data.folder.EnterpriseFolderRepository(userSessionProvider.get()));
    this.folderSingleApiEntProvider = DoubleCheck.provider((Provider<app.api.remote.FolderSingleApi>) () -> new app.data.folder.ObservableSourceFolderRepository(userSessionProvider.get()));
    // Same constructor with the ent counterparts and the same shared objects, so both folder
    // repositories see one sync cache, one browser and one event bus.
    this.folderRepositoryEntProvider = DoubleCheck.provider((Provider<app.events.folder.FolderRepository>) () -> new app.events.folder.FolderRepositoryImpl(folderApiEntProvider.get(), fileSyncCacheProvider.get(), folderCacheEntProvider.get(), fileCacheEntProvider.get(), fileMetaCacheProvider.get(), networkMonitorProvider.get(), userSession2Provider.get(), fileRepositoryApiEntProvider.get(), folderBrowserProvider.get(), folderSingleApiEntProvider.get(), fileRepositoryProvider.get(), sourceRepositoryProvider.get(), eventBusProvider.get()));
    // One MailSettings per component; the uploader, file and folder rename, the create-folder task
    // and the camera review screens share it.
    this.mailSettingsProvider = DoubleCheck.provider((Provider<app.ui.common.MailSettings>) () -> new app.ui.common.MailSettings());
    // The uploader needs both folder repositories, so its first get() builds both folder chains.
    this.fileUploaderProvider = DoubleCheck.provider((Provider<app.events.FileUploader>) () -> repositoryModule.provideFileUploader(fileStorageProvider.get(), fileMetaCacheProvider.get(), contextProvider.get(), fileUploadDownloadManagerProvider.get(), fileRepositoryProvider.get(), networkMonitorProvider.get(), folderRepositoryPerProvider.get(), folderRepositoryEntProvider.get(), mailSettingsProvider.get()));
    // AddFilesUseCase wraps the scoped uploader with the logger.
    this.addFilesUseCaseProvider = DoubleCheck.provider(new app.counters.AddFilesUseCaseFactory(fileUploaderProvider, appLoggerProvider));
    // Unscoped and read by AddMediaFactory, which is what the add-media activity receives.
    this.addMediaViewModelProvider = new app.addmedia.AddMediaControllerFactory(addFilesUseCaseProvider, userSession2Provider, fileStorageProvider, appLoggerProvider);
    this.addMediaViewModelFactoryProvider = new app.addmedia.AddMediaFactory(addMediaViewModelProvider);
    // Mail DAO over the mail table; its observer feeds the mail cache.
    this.mailDaoProvider = DoubleCheck.provider((Provider<app.alerts.dao.MailDao>) () -> new app.alerts.dao.MailDao(mailTableProvider.get(), contextProvider.get(), mailUriBuilderProvider.get()));
    this.mailObserverProvider = DoubleCheck.provider((Provider<app.data.observer.MailObserver>) () -> new app.data.observer.MailObserver(contextProvider.get(), mailDaoProvider.get()));
    // The mail cache takes the observer, secure preferences and the base session.
    this.mailCacheProvider = DoubleCheck.provider((Provider<app.alert.store.MailCache>) () -> new app.alerts.repository.MailDao(mailObserverProvider.get(), securePreferencesFactoryProvider.get(), userSessionProvider.get()));
    // Routes between the per and ent folder caches through provideDualCache; the action dispatcher
    // and the file action presenter take it.
    this.alertDataSourceRouterProvider = DoubleCheck.provider((Provider<app.alerts.repository.AlertDataSourceRouter>) () -> repositoryModule.provideDualCache(folderCachePerProvider.get(), folderCacheEntProvider.get()));
    // Unscoped: each get() asks appComponent again; only the preview viewer analytics read it.
    this.analyticsEventFactoryProvider = (Provider<app.analytics.event.AnalyticsEventFactory>) () -> appComponent.getAnalyticsEventFactory();
    this.fileSystemMetaDataMapperProvider = app.mapper.FileSystemMetaDataMapperFactory.create();
    this.syncInfoMapperProvider = app.mapper.SyncInfoMapperFactory.create();
    this.userMapperProvider = app.mapper.UserMapperFactory.create();
    this.fileLoadingStateMapperProvider = app.mapper.FileLoadingStateMapperFactory.create();
    // FileMapper is unscoped and combines the metadata, sync-info, user and loading-state mappers
    // assigned just above, which must stay before it.
    this.fileMapperProvider = new app.mapper.FileMapperFactory(fileSystemMetaDataMapperProvider, syncInfoMapperProvider, userMapperProvider, fileLoadingStateMapperProvider);
    this.mailAttachmentMapperProvider = app.mapper.MailAttachmentMapperFactory.create();
    // Server name and progress listener are cached AppComponent objects; several list screens and
    // the DocProvider receive them.
    this.serverNameProvider = DoubleCheck.provider((Provider<app.analytics.headers.ServerName>) () -> appComponent.getServerName());
    this.progressListenerProvider = DoubleCheck.provider((Provider<app.analytics.tracker.ProgressListener>) () -> appComponent.getProgressListener());
    this.clientUrlKWMapperProvider = com.garrito.kiteworks.domain.entity.mapper.ClientUrlKWMapper_Factory.create();
    // Client URL API from ApiModule; unlike most APIs here it takes no session, only its KW
    // mapper.
    this.clientUrlApiProvider = DoubleCheck.provider((Provider<app.api.remote.ClientUrlApi>) () -> apiModule.provideClientUrlApi(clientUrlKWMapperProvider.get()));
    // File sync API from FileModule with the base session; only the file sync service uses it.
    this.fileSyncApiProvider = DoubleCheck.provider((Provider<app.api.remote.FileSyncApi>) () -> fileModule.provideFileApi(userSessionProvider.get()));
    this.folderNotificationKWMapperProvider = com.garrito.kiteworks.domain.entity.mapper.FolderNotificationKWMapper_Factory.create();
    // Folder notification API with its KW mapper; only the folder notification repository uses it.
    this.folderNotificationApiProvider = DoubleCheck.provider((Provider<app.api.remote.FolderNotificationApi>) () -> folderNotificationModule.provideFolderNotificationApi(folderNotificationKWMapperProvider.get()));
    // Preview item listener from the transfers cache, preview API and file mapper; only the
    // transfers view model takes it.
    this.itemListListenerProvider = DoubleCheck.provider((Provider<app.api.remote.ItemListListener>) () -> fileModule.provideFilePreviewRepository(fileCacheProvider.get(), previewApiProvider.get(), fileMapperProvider.get()));
    this.mailTrackKWMapperProvider = com.garrito.kiteworks.domain.entity.mapper.MailTrackKWMapper_Factory.create();
    // The mail API reads the personal file API, not the enterprise one, along with both sessions
    // and the mail-track KW mapper.
    this.mailApiProvider = DoubleCheck.provider((Provider<app.api.remote.MailApi>) () -> new app.mail.gateway.MailRepository(userSessionProvider.get(), fileApiPerProvider.get(), userSession2Provider.get(), mailTrackKWMapperProvider.get()));
    this.memberApiProvider = DoubleCheck.provider((Provider<app.api.remote.MemberApi>) () -> new app.data.folder.FolderMemberRepository(userSessionProvider.get()));
    // Holds the RenameApi: a KWNameUpdater with no dependencies, one per component, used by file
    // and folder rename.
    this.permissionApiProvider = DoubleCheck.provider((Provider<app.api.remote.RenameApi>) () -> new app.data.KWNameUpdater());
    // Short-link API with the base session; the push-reference use case and the short-link
    // resolver task factory use it.
    this.shortLinkApiProvider = DoubleCheck.provider((Provider<app.api.remote.ShortLinkApi>) () -> new app.data.ShortLinkRepository(userSessionProvider.get()));
    // User search API with the base session; LdapUserSearch below wraps it.
    this.userApiProvider = DoubleCheck.provider((Provider<app.api.remote.UserApi>) () -> new app.data.account.LdapUserSearchRepository(userSessionProvider.get()));
    // Mailbox registry from appComponent, cached, and the mail store built on it.
    this.mailBoxRegistryProvider = DoubleCheck.provider((Provider<app.mail.store.MailBoxRegistry>) () -> appComponent.getMailBoxRegistry());
    this.mailStoreProvider = DoubleCheck.provider((Provider<app.mail.store2.MailStore>) () -> new app.mail.store.MailRepositoryImpl(mailBoxRegistryProvider.get()));
    // Ties the mail API, cache and store to preferences, storage, preview API, metadata cache and
    // the file handler provider; the counters, mail view models and compose code share this scoped
    // service.
    this.mailServiceProvider = DoubleCheck.provider((Provider<app.mail.service.MailService>) () -> new app.mail.service.MailServiceImpl(mailApiProvider.get(), mailCacheProvider.get(), mailStoreProvider.get(), appPreferencesProvider.get(), fileStorageProvider.get(), previewApiProvider.get(), fileMetaCacheProvider.get(), fileHandlerProviderProvider.get()));
    // Provider of attachment view models; unscoped and read through ItemFactoryProvider below.
    this.attachmentViewModelProvider = new app.attachment.CompositeItemFactory(networkMonitorProvider, mailServiceProvider, fileMetaCacheProvider, fileSystemMetaDataMapperProvider, fileHandlerProviderProvider, apiExceptionMapperProvider);
    this.itemFactoryProvider = new app.attachment.ItemFactoryProvider(attachmentViewModelProvider);
    // The avatar source draws on both sessions, preferences and the version router; the bitmap
    // decoder, item deleter, settings snapshot and member screens read it.
    this.avatarSourceProvider = DoubleCheck.provider(new app.di.module.AvatarSourceFactory(sessionProviders, userSessionProvider, userSession2Provider, appPreferencesProvider, apiVersionRouterProvider));
    // The photo processor holds file storage; every TakeMedia camera manager receives it.
    this.photoProcessorProvider = DoubleCheck.provider(new app.camera.takemedia.viewmodel.PhotoProcessorFactory(fileStorageProvider));
    // Unscoped, built from context and lifecycle; the TakeMedia view-model creator holds this
    // provider.
    this.orientationProviderProvider = new app.camera.takemedia.viewmodel.OrientationProviderFactory(contextProvider, lifecycleProvider);
    this.takeMediaViewModelProvider = new app.camera.takemedia.viewmodel.TakeMediaViewModelCreator(orientationProviderProvider);
    this.takeMediaViewModelHolderProvider = new app.camera.takemedia.viewmodel.TakeMediaViewModelFactory(takeMediaViewModelProvider);
    // ComposeMailModelProvider.getInstance() supplies the HtmlConverter, scoped here.
    this.htmlConverterProvider = DoubleCheck.provider(app.compose.ComposeMailModelProvider.getInstance());
    // The access policy is not scoped; the compose builder, validator, mail search view model and
    // compose screens each read this provider.
    this.accessPolicyProvider = new app.di.module.ComposeAccessPolicyFactory(requestModule, userSession2Provider);
    // Compose builder from the module, the access policy and the base session; unscoped.
    this.composeMailBuilderProvider = new app.di.module.ComposeMailBuilderFactory(requestModule, accessPolicyProvider, userSessionProvider);
    this.composeMailValidatorProvider = new app.compose.mail.AccessPolicyFactory(accessPolicyProvider);
    // Contact reader and permission checker are scoped and meet in the contact suggestion
    // repository.
    this.contactReaderProvider = DoubleCheck.provider((Provider<app.contacts.ContactReader>) () -> new app.contacts.ContactReader(contentResolverProvider.get()));
    this.permissionCheckerProvider = DoubleCheck.provider((Provider<app.contacts.PermissionChecker>) () -> new app.contacts.PermissionChecker(contextProvider.get()));
    // App counters draw on the mail service, alert repository, prefs session and preferences; the
    // alert notification info, the push reference and the avatar view model take it.
    this.getAppCountersUseCaseProvider = DoubleCheck.provider(new app.counters.GetAppCountersUseCaseFactory(mailServiceProvider, alertRepositoryProvider, userSession2Provider, appPreferencesProvider));
    // Returned by getAlertNotificationInfoUseCase(); wraps the alert repository and the counters
    // use case.
    this.alertNotificationInfoUseCaseProvider = DoubleCheck.provider(new app.counters.AlertNotificationInfoUseCaseFactory(alertRepositoryProvider, getAppCountersUseCaseProvider));
    // Bitmap decoder over the avatar source.
    this.bitmapDecoderProvider = DoubleCheck.provider(new app.counters.BitmapDecoderFactory(avatarSourceProvider));
    // Lazy handles for both folder repositories, so the workspace handler provider can exist
    // without building either folder chain.
    this.lazyFolderRepositoryEntProvider = (Provider<dagger.Lazy<app.events.folder.FolderRepository>>) () -> DoubleCheck.lazy(folderRepositoryEntProvider);
    this.lazyFolderRepositoryPerProvider = (Provider<dagger.Lazy<app.events.folder.FolderRepository>>) () -> DoubleCheck.lazy(folderRepositoryPerProvider);
    // One workspace handler provider; folder loading, search, copy-move, rename, tabs and many
    // presenters reach folders through it.
    this.workspaceHandlerProviderProvider = DoubleCheck.provider((Provider<app.events.WorkspaceHandlerProvider>) () -> new app.events.WorkspaceHandlerProvider(lazyFolderRepositoryEntProvider.get(), lazyFolderRepositoryPerProvider.get()));
    // Mapper chain: the folder mapper needs the file, role and user mappers, the source mapper
    // needs the folder mapper, and the workspace mapper needs all three. Each factory reads the
    // earlier fields on its line, so the order must stay.
    this.userRoleMapperProvider = app.userrole.mapping.UserRoleMapperFactory.getInstance();
    this.folderMapperProvider = new app.mapper.FolderMapperFactory(fileMapperProvider, userRoleMapperProvider, userMapperProvider);
    this.sourceMapperProvider = new app.mapper.SourceMapperFactory(userMapperProvider, fileMapperProvider, folderMapperProvider);
    this.workspaceMapperProvider = new app.mapper.WorkspaceMapperFactory(fileMapperProvider, folderMapperProvider, sourceMapperProvider);
    // Folder loader combines the workspace handler provider with the workspace mapper; the content
    // picker uses it.
    this.folderLoaderProvider = DoubleCheck.provider(new app.counters.FolderLoaderFactory(workspaceHandlerProviderProvider, workspaceMapperProvider));
    this.itemDeleterProvider = DoubleCheck.provider(new app.counters.ItemDeleterFactory(avatarSourceProvider));
    // Returned by getPushNotificationRefUseCase(); pairs the short-link API with the counters use
    // case.
    this.pushNotificationRefUseCaseProvider = DoubleCheck.provider(new app.counters.PushNotificationRefUseCaseFactory(shortLinkApiProvider, getAppCountersUseCaseProvider));
    this.fingerprintAuthServiceProvider = DoubleCheck.provider((Provider<security.fingerprint.FingerprintAuthService>) () -> appComponent.getFingerprintAuthService());
    // Quota checker over the fingerprint auth service taken from appComponent.
    this.quotaCheckerProvider = DoubleCheck.provider(new app.counters.QuotaCheckerFactory(fingerprintAuthServiceProvider));
    // The app.session.prefs.AccountRepository from appComponent, cached; the session updater,
    // settings snapshot, main activity, promos and token tasks use it.
    this.accountRepository4Provider = DoubleCheck.provider((Provider<app.session.prefs.AccountRepository>) () -> appComponent.getAccountRepository());
    // Session updater joins the session API, prefs session, that account repository and the
    // session controller.
    this.sessionUpdaterProvider = DoubleCheck.provider(new app.counters.SessionUpdaterFactory(sessionApiProvider, userSession2Provider, accountRepository4Provider, sessionControllerProvider));
    // Settings snapshot factory; unscoped and reading seven providers.
    this.settingsSnapshotFactoryProvider = new app.counters.SettingsSnapshotFactoryProvider(userSessionProvider, avatarSourceProvider, fingerprintAuthServiceProvider, accountRepository4Provider, userSession2Provider, sessionFlagsProvider, appPreferencesProvider);
    // The four content-provider delegates are unscoped: each get() calls its DatabaseModule method
    // again with the context, the writable handle and the MailUriBuilder. The database content
    // provider is their only consumer.
    this.deleteDelegateProvider = (Provider<app.database.provider.DeleteDelegate>) () -> databaseModule.provideFileEntityStore(contextProvider.get(), supportSQLiteDatabaseProvider.get(), mailUriBuilderProvider.get());
    this.insertDelegateProvider = (Provider<app.database.provider.InsertDelegate>) () -> databaseModule.provideFolderEntityStore(contextProvider.get(), supportSQLiteDatabaseProvider.get(), mailUriBuilderProvider.get());
    this.queryDelegateProvider = (Provider<app.database.provider.QueryDelegate>) () -> databaseModule.provideSyncStore(contextProvider.get(), supportSQLiteDatabaseProvider.get(), mailUriBuilderProvider.get());
    this.updateDelegateProvider = (Provider<app.database.provider.UpdateDelegate>) () -> databaseModule.provideMailStore(contextProvider.get(), supportSQLiteDatabaseProvider.get(), mailUriBuilderProvider.get());
    // Draws on the sync cache and API, storage, metadata cache, manager, both file caches, network
    // monitor, transfers cache and lifecycle; scoped and returned by getFileSyncService().
    this.fileSyncServiceProvider = DoubleCheck.provider((Provider<app.download.content.FileSyncService>) () -> fileModule.provideFileSyncService(fileSyncCacheProvider.get(), fileSyncApiProvider.get(), fileStorageProvider.get(), fileMetaCacheProvider.get(), fileUploadDownloadManagerProvider.get(), fileCachePerProvider.get(), fileCacheEntProvider.get(), networkMonitorProvider.get(), fileCacheProvider.get(), lifecycleProvider.get()));
    // Transfers view-model provider over the transfers cache, sync service, file mapper and item
    // listener; its factory goes to the transfers fragment.
    this.transfersViewModelProvider = new app.di.factory.TransfersViewModelProvider(fileCacheProvider, fileSyncServiceProvider, fileMapperProvider, itemListListenerProvider);
    this.transfersViewModelFactoryProvider = new app.di.factory.TransfersViewModelFactoryProvider(transfersViewModelProvider);
    // Error dialog factory provider over the context; the copy-move message mapper, content
    // picker, picker activity and upload summary use it.
    this.errorDialogFactoryProvider = new app.error.dialog.ErrorDialogFactoryProvider(contextProvider);
    this.folderNotificationRepositoryProvider = DoubleCheck.provider((Provider<app.events.folder.FolderNotificationRepository>) () -> folderNotificationModule.provideFolderNotificationService(folderNotificationApiProvider.get()));
    // The folder remover takes the sync service, the folder browser and the workspace handler
    // provider; the file action presenter uses it.
    this.folderRemoverProvider = DoubleCheck.provider((Provider<app.events.folder.FolderRemover>) () -> fileModule.provideFolderRemover(fileSyncServiceProvider.get(), folderBrowserProvider.get(), workspaceHandlerProviderProvider.get()));
    // Action dispatcher provider with ten dependencies; FileActionsViewModelHolderProvider wraps
    // it into the actionViewModelProvider that many screens receive.
    this.actionDispatcherProvider = new app.file.actions.FileActionsViewModelProvider(networkMonitorProvider, analyticsTrackerProvider, fileMapperProvider, userSession2Provider, fileCacheProvider, fileRepositoryProvider, fileStorageProvider, userSessionProvider, alertDataSourceRouterProvider, fileUploadControllerProvider);
    this.actionViewModelProvider = new app.file.actions.FileActionsViewModelHolderProvider(actionDispatcherProvider);
    // Unscoped resource provider from appComponent; routers, the rename parser, the compose view
    // model and the pickers use it.
    this.resourceProviderProvider = (Provider<app.resource.ResourceProvider>) () -> appComponent.getResourceProvider();
    // File action presenter provider; screens receive its factory provider below.
    this.fileActionPresenterProvider = new app.file.actions.FileActionPresenterProvider(fileHandlerProviderProvider, fileMapperProvider, fileSyncServiceProvider, folderRemoverProvider, folderMapperProvider, workspaceHandlerProviderProvider, resourceProviderProvider, userSession2Provider, networkMonitorProvider, analyticsTrackerProvider, alertDataSourceRouterProvider);
    this.fileActionPresenterFactoryProvider = new app.file.actions.FileActionPresenterFactoryProvider(fileActionPresenterProvider);
    this.memberActionsDispatcherProvider = new app.file.actions.MemberActionsViewModelProvider(networkMonitorProvider, analyticsTrackerProvider);
    // memberActionsDispatcherProvider has no DoubleCheck, so each Lazy made here caches the result
    // of its own first get(); two Lazy handles may hold different dispatchers.
    this.lazyMemberActionsDispatcherProvider = (Provider<dagger.Lazy<app.file.actions.MemberActionsDispatcher>>) () -> DoubleCheck.lazy(memberActionsDispatcherProvider);
    // Each get() builds a new MemberActionsDispatcherFactory around a fresh Lazy.
    this.memberActionsViewModelProvider = (Provider<app.file.actions.MemberActionsDispatcherFactory>) () -> new app.file.actions.MemberActionsDispatcherFactory(lazyMemberActionsDispatcherProvider.get());
    // File details view-model provider over the network monitor, file mapper and both handler
    // providers.
    this.fileDetailsViewModelProvider = new app.filedetails.FileDetailsViewModelProvider(networkMonitorProvider, fileMapperProvider, fileHandlerProviderProvider, workspaceHandlerProviderProvider);
    this.fileDetailsViewModelFactoryProvider = new app.filedetails.FileDetailsViewModelFactoryProvider(fileDetailsViewModelProvider);
    // Not scoped: a new FolderViewModelFactory per get(), around the scoped upload controller.
    this.folderViewModelFactoryProvider = (Provider<app.files.folder.FolderViewModelFactory>) () -> new app.files.folder.FolderViewModelFactory(fileUploadControllerProvider.get(), fileMapperProvider.get(), networkMonitorProvider.get());
    // A new builder per get(), reading the prefs session.
    this.fileMenuItemsBuilderProvider = (Provider<app.files.folder.menu.FileMenuItemsBuilder>) () -> new app.files.folder.menu.FileMenuItemsBuilder(userSession2Provider.get());
    // Shared-file toolbar menu builder from a shared factory; unscoped here.
    this.folderMenuItemsBuilderProvider = app.files.folder.menu.FolderMenuItemsBuilderFactory.getInstance();
    this.mailRecipientMapperProvider = app.mapper.MailRecipientMapperFactory.create();
    // Mail mapper combines the recipient, attachment and user mappers, all assigned above.
    this.mailMapperProvider = new app.mapper.MailMapperFactory(mailRecipientMapperProvider, mailAttachmentMapperProvider, userMapperProvider);
    // Built from the context and the error dialog factory; the compose, preview, avatar, tab and
    // picker view models take it.
    this.copyMoveMessageMapperProvider = new app.ui.factories.ContextCacheFactory(contextProvider, errorDialogFactoryProvider);
    // Tab view-model provider with eleven dependencies, including the third account repository,
    // the mail service, the alert repository and SyncManager.
    this.tabViewModelProvider = new app.folder.action.viewmodel.TabViewModelProvider(workspaceHandlerProviderProvider, folderMapperProvider, accountRepository3Provider, mailServiceProvider, mailMapperProvider, eventBusProvider, copyMoveMessageMapperProvider, fileSyncServiceProvider, alertRepositoryProvider, userSession2Provider, syncManagerProvider);
    this.actionViewModelFactoryProvider = new app.folder.action.viewmodel.ActionViewModelFactoryProvider(tabViewModelProvider);
    // A new ContentViewModel per get(), with both folder caches and both file caches.
    this.contentViewModelProvider = (Provider<app.folder.action.viewmodel.ContentViewModel>) () -> new app.folder.action.viewmodel.ContentViewModel(folderCachePerProvider.get(), folderCacheEntProvider.get(), fileCachePerProvider.get(), fileCacheEntProvider.get());
    this.contentViewModelFactoryProvider = new app.folder.action.viewmodel.ContentViewModelFactoryProvider(contentViewModelProvider);
    // The event view model reads only the event bus.
    this.eventViewModelProvider = new app.folder.content.presenter.EventViewModelProvider(eventBusProvider);
    this.eventViewModelFactoryProvider = new app.folder.content.presenter.EventViewModelFactoryProvider(eventViewModelProvider);
    // Folder info view model over the network monitor, folder mapper and workspace handler
    // provider.
    this.folderInfoViewModelProvider = new app.folder.details.members.FolderInfoViewModelProvider(networkMonitorProvider, folderMapperProvider, workspaceHandlerProviderProvider);
    this.folderInfoViewModelFactoryProvider = new app.folder.details.members.FolderInfoViewModelFactoryProvider(folderInfoViewModelProvider);
    // Member service over the member API, scoped; member screens, share-members code and the
    // member task factories share it.
    this.memberServiceProvider = DoubleCheck.provider((Provider<app.member.service.MemberService>) () -> new app.member.service.MemberServiceImpl(memberApiProvider.get()));
    this.memberMapperProvider = app.mapper.MemberMapperFactory.create();
    // View-model provider over the network monitor, member service, avatar source and member
    // mapper.
    this.selneRaViewModelProvider = new app.folder.details.members.SelneRaViewModelProvider(networkMonitorProvider, memberServiceProvider, avatarSourceProvider, memberMapperProvider);
    this.selneRaViewModelFactoryProvider = new app.folder.details.members.SelneRaViewModelFactoryProvider(selneRaViewModelProvider);
    // Four unscoped router and presenter providers, each built only from the resource provider.
    this.fileRouterProvider = new app.folder.list.presenter.FileRouterFactory(resourceProviderProvider);
    this.folderContentListPresenterProvider = new app.folder.list.presenter.FolderContentListPresenterFactory(resourceProviderProvider);
    this.folderRouterProvider = new app.folder.list.presenter.FolderRouterFactory(resourceProviderProvider);
    this.mailRouterProvider = new app.folder.list.presenter.MailRouterFactory(resourceProviderProvider);
    // This folder menu builder reads the prefs session; it is a different class from the
    // shared-file one assigned earlier.
    this.folderMenuItemsBuilder2Provider = new app.folder.menu.FolderMenuItemsBuilderFactory(userSession2Provider);
    this.folderNotificationMapperProvider = app.mapper.FolderNotificationMapperFactory.create();
    // Launcher activity finder from a shared factory, scoped.
    this.launcherActivityFinderProvider = DoubleCheck.provider(app.launcher.ComponentFactory.getInstance());
    this.composeMailDraftMapperProvider = app.mail.attachments.ComposeMailDraftMapperFactory.getInstance();
    // MailAttachmentSaver from DraftSenderFactory with the mail service, attachment mapper and
    // folder mapper.
    this.mailAttachmentSaverProvider = DoubleCheck.provider(new app.mail.attachments.DraftSenderFactory(mailServiceProvider, mailAttachmentMapperProvider, folderMapperProvider));
    // Scoped exception parser over the resource provider; file rename, folder rename and the
    // create-folder task share it.
    this.workspaceRenameExceptionParserProvider = DoubleCheck.provider(new com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser_Factory(resourceProviderProvider));
    // Takes the rename API, resources, the file handler provider, mail settings, the file
    // repository and the parser; the rename view model uses it.
    this.fileRenameProvider = DoubleCheck.provider(new app.mail.compose.factory.ComposeDraftFactory(permissionApiProvider, resourceProviderProvider, fileHandlerProviderProvider, mailSettingsProvider, fileRepositoryProvider, workspaceRenameExceptionParserProvider));
    // Folder rename reaches folders through the workspace handler provider rather than the file
    // handler provider.
    this.folderRenameProvider = DoubleCheck.provider(new app.mail.compose.factory.ComposeDraftRepositoryFactory(permissionApiProvider, workspaceHandlerProviderProvider, mailSettingsProvider, workspaceRenameExceptionParserProvider));
    // Contact suggestions from the scoped contact reader and permission checker.
    this.contactSuggestionRepositoryProvider = DoubleCheck.provider(new app.mail.config.factory.ContactSuggestionRepositoryFactory(contactReaderProvider, permissionCheckerProvider));
    this.setProvider = DoubleCheck.provider(new app.di.module.PermissionsFactory(sessionProviders, userSession2Provider));
    // LdapUserSearch wraps the user API; compose and invite view models use it.
    this.userSearchProvider = DoubleCheck.provider((Provider<app.user.search.UserSearch>) () -> new app.user.search.LdapUserSearch(userApiProvider.get()));
    // A new ClockProvider on every get().
    this.clockProviderProvider = (Provider<app.ui.common.validation.ClockProvider>) () -> new app.ui.common.validation.ClockProvider();
    // The compose-mail view-model provider takes eighteen providers, all assigned above;
    // MailPresenterProvider wraps it next.
    this.composeMailViewModelProvider = new app.mail.presentation.ComposeMailViewModelFactory(mailServiceProvider, fileStorageProvider, mailMapperProvider, mailAttachmentMapperProvider, analyticsTrackerProvider, composeMailBuilderProvider, setProvider, networkMonitorProvider, resourceProviderProvider, composeMailDraftMapperProvider, contactSuggestionRepositoryProvider, userSearchProvider, eventBusProvider, copyMoveMessageMapperProvider, appLoggerProvider, clockProviderProvider, composeMailValidatorProvider, htmlConverterProvider);
    this.mailPresenterProvider = new app.mail.presentation.MailPresenterProvider(composeMailViewModelProvider);
    // Image preview view model from a shared factory, wrapped by its provider factory.
    this.imagePreviewViewModelProvider = app.mail.preview.ImagePreviewViewModelFactory.create();
    this.imagePreviewViewModelProviderProvider = new app.mail.preview.ImagePreviewViewModelProviderFactory(imagePreviewViewModelProvider);
    // Preview view model with thirteen providers, wrapped by PdfPageViewModelProviderFactory.
    this.previewViewModelProvider = new app.mail.preview.PreviewViewModelFactory(networkMonitorProvider, eventBusProvider, copyMoveMessageMapperProvider, fileHandlerProviderProvider, mailServiceProvider, fileMetaCacheProvider, userSession2Provider, fileMapperProvider, mailAttachmentMapperProvider, fileStorageProvider, userSessionProvider, fileUploaderProvider, appLoggerProvider);
    this.pdfPageViewModelProviderProvider = new app.mail.preview.PdfPageViewModelProviderFactory(previewViewModelProvider);
    // The PDF preview factory provider takes no dependencies.
    this.pdfPreviewViewModelFactoryProvider = app.mail.preview.PdfPreviewViewModelFactoryProvider.create();
    // The mail list loader feeds the pager; the mail slider receives the pager through a Lazy.
    this.mailListLoaderProvider = new app.mail.slider.list.MailListLoaderFactory(mailServiceProvider, mailMapperProvider, networkMonitorProvider, analyticsTrackerProvider);
    this.mailListPagerProvider = new app.mail.slider.list.MailListPagerFactory(mailListLoaderProvider);
    // Scoped, built from the network monitor, analytics, member service and the clock provider.
    this.shareMembersProvider = DoubleCheck.provider(new app.mail.sync.factory.SyncTaskFactory(networkMonitorProvider, analyticsTrackerProvider, memberServiceProvider, clockProviderProvider));
    this.mailTrackMapperProvider = app.mapper.MailTrackMapperFactory.create();
    // Mail-track presenter factory over the mail API and mail-track mapper; each
    // MailTrackFragmentFactory reads it afresh.
    this.mailTrackViewModelFactoryProvider = new app.mail.tabs.sent.track.MailTrackPresenterFactory(mailApiProvider, mailTrackMapperProvider);
    this.mailTrackFragmentFactoryProvider = (Provider<app.mail.tabs.sent.track.MailTrackFragmentFactory>) () -> new app.mail.tabs.sent.track.MailTrackFragmentFactory(mailTrackViewModelFactoryProvider.get());
    // Three mail view-model pairs share one shape: a creator over the mail service and its
    // helpers, then a factory provider around it that screens receive.
    this.mailListViewModelProvider = new app.mail.viewmodel.MailListViewModelCreator(mailServiceProvider, mailMapperProvider, networkMonitorProvider);
    this.mailListViewModelFactoryProvider = new app.mail.viewmodel.MailListViewModelFactoryProvider(mailListViewModelProvider);
    this.mailRefreshViewModelProvider = new app.mail.viewmodel.MailRefreshViewModelCreator(mailServiceProvider, networkMonitorProvider);
    this.mailRefreshViewModelFactoryProvider = new app.mail.viewmodel.MailRefreshViewModelFactoryProvider(mailRefreshViewModelProvider);
    // The search view model also takes the access policy.
    this.mailSearchViewModelProvider = new app.mail.viewmodel.MailSearchViewModelCreator(mailServiceProvider, mailMapperProvider, networkMonitorProvider, analyticsTrackerProvider, accessPolicyProvider);
    this.mailSearchViewModelFactoryProvider = new app.mail.viewmodel.MailSearchViewModelFactoryProvider(mailSearchViewModelProvider);
    // Upload actions view model over the transfers cache, workspace handler provider, folder
    // mapper and event bus.
    this.uploadActionsViewModelProvider = new app.main.inject.UploadActionsFactory(fileCacheProvider, workspaceHandlerProviderProvider, folderMapperProvider, eventBusProvider);
    this.uploadActionsViewModelFactoryProvider = new app.main.inject.UploadActionsProvider(uploadActionsViewModelProvider);
    // Scoped move target from the prefs session; the upload summary, copy-move use case and
    // content picker share it.
    this.moveTargetProvider = DoubleCheck.provider(new app.move.target.MoveTargetFactory(userSession2Provider));
    // Open-in view model over the network monitor, metadata mapper, storage, uploader, file
    // repository and context.
    this.openInViewModelProvider = new app.openin.OpenInViewModelProvider(networkMonitorProvider, fileSystemMetaDataMapperProvider, fileStorageProvider, fileUploaderProvider, fileRepositoryProvider, contextProvider);
    this.openInViewModelFactoryProvider = new app.openin.OpenInPresenterFactory(openInViewModelProvider);
    // Unscoped cipher factory from appComponent; only the mail draft store is built with it.
    this.cipherFactoryProvider = (Provider<app.platform.CipherFactory>) () -> appComponent.getCipherFactory();
    // ViewerResolver over the context and the prefs session, scoped.
    this.intentResolverProvider = DoubleCheck.provider((Provider<app.platform.IntentResolver>) () -> new app.platform.ViewerResolver(contextProvider.get(), userSession2Provider.get()));
    // Mail draft store, scoped, from the cipher factory and context.
    this.mailDraftStoreProvider = DoubleCheck.provider(new app.prefs.store.MailDraftStoreFactory(cipherFactoryProvider, contextProvider));
    // Preview menu items from the prefs session, scoped.
    this.previewMenuItemsProvider = DoubleCheck.provider(new app.preview.items.PreviewMenuItemsFactory(userSession2Provider));
    // The offline-files screen takes this file menu builder, the shared folder menu builder and a
    // new OfflineMenuBuilder per get().
    this.fileMenuBuilderProvider = new app.recent.di.FileMenuBuilderFactory(userSession2Provider);
    this.folderMenuItemsBuilder3Provider = app.recent.di.FolderMenuItemsBuilderFactory.getInstance();
    this.offlineMenuBuilderProvider = (Provider<app.recent.di.OfflineMenuBuilder>) () -> new app.recent.di.OfflineMenuBuilder(userSession2Provider.get());
    // Recents view model over the file repository and file mapper.
    this.recentsViewModelProvider = new app.recent.ui.RecentsViewModelProvider(fileRepositoryProvider, fileMapperProvider);
    this.recentsViewModelFactoryProvider = new app.recent.ui.RecentsViewModelFactoryProvider(recentsViewModelProvider);
    // Invite view model over share members, contact suggestions and user search.
    this.inviteMembersViewModelProvider = new app.selnera.invite.InviteInteractorFactory(shareMembersProvider, contactSuggestionRepositoryProvider, userSearchProvider);
    this.inviteMembersViewModelFactoryProvider = new app.selnera.invite.InviteMemberPresenterFactory(inviteMembersViewModelProvider);
    // App-bar view model from the multi-select setting; its factory provider is the
    // tabsViewModelProvider field.
    this.appBarViewModelProvider = new app.share.toggle.AppBarViewModelProvider(multiSelectSettingProvider);
    this.tabsViewModelProvider = new app.share.toggle.AppBarViewModelFactoryProvider(appBarViewModelProvider);
    // Both login view-model chains, credentials and web, take only the client URL API.
    this.ecLoginViewModelProvider = new app.syrevan.AuthModelFactory(clientUrlApiProvider);
    this.loginViewModelFactoryProvider = new app.syrevan.CredentialsFactory(ecLoginViewModelProvider);
    this.syreVanViewModelProvider = new app.syrevan.web.WebAuthInteractorFactory(clientUrlApiProvider);
    this.authViewModelFactoryProvider = new app.syrevan.web.WebAuthPresenterFactory(syreVanViewModelProvider);
    // Task registry from appComponent, cached; each FileTaskMonitor takes it.
    this.taskRegistryProvider = DoubleCheck.provider((Provider<app.task.events.TaskRegistry>) () -> appComponent.getTaskRegistry());
    // Calls createTaskFactories on the first get() only, so each component builds its map once.
    this.mapTasksProvider = DoubleCheck.provider((Provider<java.util.Map<Class<? extends app.task.core.Task>, app.task.core.TaskFactory>>) () -> createTaskFactories());
    // The file menus read the prefs session, while the folder menus below read the base session.
    this.fileMenuProvider = new app.ui.bottomsheet.menu.file.FileMenuFactory(userSession2Provider);
    this.restrictedFileMenuProvider = new app.ui.bottomsheet.menu.file.RestrictedFileMenuFactory(userSession2Provider);
    this.folderMenuProvider = new app.ui.bottomsheet.menu.folder.FolderMenuFactory(userSessionProvider);
    this.limitedFolderMenuProvider = new app.ui.bottomsheet.menu.folder.LimitedFolderMenuFactory(userSessionProvider);
    this.sortableFolderMenuProvider = new app.ui.bottomsheet.menu.folder.SortableFolderMenuFactory(userSessionProvider);
    // A new RecentsMenuBuilder per get().
    this.recentsMenuBuilderProvider = (Provider<app.ui.bottomsheet.multiselect.RecentsMenuBuilder>) () -> new app.ui.bottomsheet.multiselect.RecentsMenuBuilder(userSession2Provider.get());
    // Mail menu provider from the prefs session.
    this.mailMenuProvider = new app.ui.menu.mail.MailMenuProvider(userSession2Provider);
    // Folder list loader over the file repository, prefs session and workspace handler provider,
    // scoped.
    this.folderListLoaderProvider = DoubleCheck.provider(new file.transfer.FolderListLoaderFactory(fileRepositoryProvider, userSession2Provider, workspaceHandlerProviderProvider));
    this.uriItemBuilderProvider = new file.transfer.UriItemBuilderFactory(fileStorageProvider);
    // File selection filter over the uploader and the prefs session, scoped.
    this.fileSelectionFilterProvider = DoubleCheck.provider(new file.transfer.FileSelectionFilterFactory(fileUploaderProvider, userSession2Provider));
    // Upload summary view model with six providers, all assigned above.
    this.uploadSummaryViewModelProvider = new app.upload.summary.UploadSummaryViewModelProvider(folderMapperProvider, folderListLoaderProvider, errorDialogFactoryProvider, moveTargetProvider, uriItemBuilderProvider, fileSelectionFilterProvider);
    this.uploadSummaryFactoryProvider = new app.upload.summary.UploadSummaryFactoryProvider(uploadSummaryViewModelProvider);
    // Avatar view-model provider with ten providers; not scoped itself.
    this.avatarViewModelProvider = new app.viewmodel.AvatarViewModelFactory(settingsSnapshotFactoryProvider, bitmapDecoderProvider, itemDeleterProvider, quotaCheckerProvider, sessionUpdaterProvider, userSessionProvider, eventBusProvider, copyMoveMessageMapperProvider, appPreferencesProvider, getAppCountersUseCaseProvider);
    // Each get() creates a Lazy over the unscoped avatar view-model provider, so each Lazy keeps
    // the object from its own first get().
    this.lazyAvatarViewModelProvider = (Provider<dagger.Lazy<app.viewmodel.AvatarViewModel>>) () -> DoubleCheck.lazy(avatarViewModelProvider);
    // SyncSource is scoped, so it receives one Lazy and, once read, one AvatarViewModel for the
    // whole component; both settings fragments share it.
    this.syncSourceProvider = DoubleCheck.provider((Provider<app.viewmodel.SyncSource>) () -> new app.viewmodel.SyncSource(lazyAvatarViewModelProvider.get()));
    // Scoped copy-move use case over the handler providers, analytics, task coordinator, mappers,
    // move target and network monitor.
    this.copyMoveUseCaseProvider = DoubleCheck.provider(new file.transfer.CopyMoveUseCaseFactory(fileHandlerProviderProvider, analyticsTrackerProvider, taskCoordinatorProvider, folderMapperProvider, fileMapperProvider, workspaceHandlerProviderProvider, moveTargetProvider, networkMonitorProvider));
    // Content picker view model with eight providers, including the folder loader and the
    // copy-move use case.
    this.contentPickerViewModelProvider = new app.workspace.picker.ContentPickerViewModelProvider(userSession2Provider, resourceProviderProvider, moveTargetProvider, folderLoaderProvider, copyMoveUseCaseProvider, errorDialogFactoryProvider, eventBusProvider, copyMoveMessageMapperProvider);
    this.contentPickerViewModelFactoryProvider = new app.workspace.picker.ContentPickerViewModelFactoryProvider(contentPickerViewModelProvider);
    // Lazy handles for the mail pager and the search factory; only the mail slider details screen
    // takes them.
    this.lazyMailListPagerProvider = (Provider<dagger.Lazy<app.mail.slider.list.MailListPager>>) () -> DoubleCheck.lazy(mailListPagerProvider);
    this.lazyMailSearchViewModelFactoryProvider = (Provider<dagger.Lazy<app.mail.viewmodel.MailSearchViewModelFactory>>) () -> DoubleCheck.lazy(mailSearchViewModelFactoryProvider);
    // A new FileMenuBuilder per get(); only the transfers fragment takes it.
    this.fileMenuBuilder2Provider = (Provider<file.details.FileMenuBuilder>) () -> new file.details.FileMenuBuilder(userSession2Provider.get());
    // Recent files view model over the folder list loader and folder mapper.
    this.recentFilesViewModelProvider = new h.a.b.h.b.n.recent.RecentFilesViewModelFactory(folderListLoaderProvider, folderMapperProvider);
    this.recentFilesViewModelProviderProvider = new h.a.b.h.b.n.recent.RecentFilesProviderFactory(recentFilesViewModelProvider);
    // Transfer count view model over the transfers cache and the base session; the home tabs
    // fragment receives its factory.
    this.transferCountViewModelProvider = new home.host.TransferCountViewModelProvider(fileCacheProvider, userSessionProvider);
    this.transferCountViewModelFactoryProvider = new home.host.TransferCountViewModelFactoryProvider(transferCountViewModelProvider);
    // Mail actions view model with nine providers, including the attachment saver and the draft
    // store.
    this.mailActionsViewModelProvider = new mail.detail.actions.MailActionsViewModelProvider(networkMonitorProvider, mailServiceProvider, workspaceHandlerProviderProvider, mailMapperProvider, folderMapperProvider, mailAttachmentMapperProvider, analyticsTrackerProvider, mailAttachmentSaverProvider, mailDraftStoreProvider);
    this.mailActionsViewModelFactoryProvider = new mail.detail.actions.MailActionsViewModelFactoryProvider(mailActionsViewModelProvider);
    // Action menu items from a shared provider, scoped; the content fragments receive them.
    this.actionMenuItemsProvider = DoubleCheck.provider(sheet.action.ActionMenuProvider.create());
  }
  // ---- lazy providers

  @Override
  public app.download.content.FileSyncService getFileSyncService() {
    // Accessors go through the same providers as the injectors, so a caller gets this component's
    // single scoped instance.
    return fileSyncServiceProvider.get();
  }

  @Override
  public app.counters.PushNotificationRefUseCase getPushNotificationRefUseCase() {
    return pushNotificationRefUseCaseProvider.get();
  }

  /**
   * A new injector per call; it holds no state, so all instances inject the same scoped objects.
   */
  @Override
  public app.di.injector.mailtrack.MailComponent mailComponent() {
    return new MailComponentImpl();
  }

  @Override
  public app.di.screens.sync.SyncStatusComponent getSyncStatusComponent() {
    return new SyncStatusComponentImpl();
  }

  @Override
  public app.file.cache.FileCache getFileCache() {
    return fileCacheProvider.get();
  }

  /**
   * A new builder per call; nothing is shared between builders, so one camera screen's texture
   * view or lifecycle never reaches another.
   */
  @Override
  public app.di.screens.camera.TakeMediaComponent.TakeMediaComponentBuilder takeMediaComponentBuilder() {
    return new TakeMediaComponentBuilderImpl();
  }

  @Override
  public app.session.prefs.UserSession getUserSession() {
    // Returns the prefs session from userSession2Provider, not the base session from the
    // SessionHolder.
    return userSession2Provider.get();
  }

  @Override
  public app.counters.AlertNotificationInfoUseCase getAlertNotificationInfoUseCase() {
    return alertNotificationInfoUseCaseProvider.get();
  }

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper getOpenHelper() {
    // The first call builds the database object and then the helper from it.
    return supportSQLiteOpenHelperProvider.get();
  }

  /**
   * Each builder yields a MainComponentImpl with its own TaskManager and FileTaskMonitor.
   */
  @Override
  public app.di.injector.storage.MainComponent.MainComponentBuilder getMainComponentBuilder() {
    return new MainComponentBuilderImpl();
  }

  /**
   * Holds no state; a new instance per call.
   */
  @Override
  public app.di.screens.settings.SyncComponent getSyncComponent() {
    return new SyncComponentImpl();
  }

  @Override
  public app.di.screens.promo.PromoComponent.PromoComponentBuilder promoComponentBuilder() {
    return new PromoComponentBuilderImpl();
  }

  @Override
  public app.di.screens.search.SearchComponent.SearchComponentBuilder searchComponentBuilder() {
    return new SearchComponentBuilderImpl();
  }

  @Override
  public app.di.screens.upload.UploadComponent getUploadComponent() {
    return new UploadComponentImpl();
  }

  @Override
  public app.di.injector.mailtrack.MailDraftComponent.MailDraftComponentBuilder mailDraftComponentBuilder() {
    return new MailDraftComponentBuilderImpl();
  }

  @Override
  public app.di.injector.auth.CredentialsInjector getCredentialsInjector() {
    return new CredentialsInjectorImpl();
  }

  @Override
  public app.di.injector.folder.ContentPickerComponent.ContentPickerComponentBuilder pickerComponentBuilder() {
    return new ContentPickerComponentBuilderImpl();
  }

  /**
   * The DocProvider, the database content provider and the file provider are all injected through
   * this one injector.
   */
  @Override
  public app.di.component.ProviderInjector getProviderInjector() {
    return new ProviderInjectorImpl();
  }

  @Override
  public app.di.screens.settings.FeedbackComponent.FeedbackComponentBuilder feedbackBuilder() {
    return new FeedbackComponentBuilderImpl();
  }

  @Override
  public app.di.injector.mailtrack.ComposeMailComponent.ComposeMailComponentBuilder composeMailComponentBuilder() {
    return new ComposeMailComponentBuilderImpl();
  }

  @Override
  public app.di.injector.mailtrack.MailTrackInjector.Builder getMailTrackInjectorBuilder() {
    return new MailTrackInjectorBuilderImpl();
  }

  @Override
  public app.di.injector.preview.DownloadShareComponent downloadContentSubcomponent() {
    return new DownloadShareComponentImpl();
  }

  @Override
  public app.di.screens.camera.CameraComponent.CameraComponentBuilder cameraComponentBuilder() {
    return new CameraComponentBuilderImpl();
  }

  @Override
  public app.di.screens.contacts.ContactsComponent getContactsComponent() {
    return new ContactsComponentImpl();
  }

  @Override
  public app.di.injector.preview.FileDetailsComponent.FileDetailsComponentBuilder getFileDetailsComponentBuilder() {
    return new FileDetailsComponentBuilderImpl();
  }

  @Override
  public app.di.screens.selneRa.EditMemberRoleComponent.EditMemberRoleComponentBuilder editMemberRoleBuilder() {
    return new EditMemberRoleComponentBuilderImpl();
  }

  @Override
  public app.di.screens.folderDetails.FolderDetailsComponent.FolderDetailsComponentBuilder folderDetailsComponentBuilder() {
    return new FolderDetailsComponentBuilderImpl();
  }

  @Override
  public app.di.injector.preview.PreviewInjector.Builder getPreviewInjectorBuilder() {
    return new PreviewInjectorBuilderImpl();
  }

  @Override
  public app.di.injector.storage.TransferInjector.Builder getTransferInjectorBuilder() {
    return new TransferInjectorBuilderImpl();
  }

  @Override
  public app.di.injector.addmedia.AddMediaActivityInjector getAddMediaActivityInjector() {
    return new AddMediaActivityInjectorImpl();
  }

  @Override
  public app.di.injector.rename.UploadSummaryComponent uploadSummaryComponent() {
    return new UploadSummaryComponentImpl();
  }

  @Override
  public app.di.injector.folder.PickerSubComponent.PickerSubComponentBuilder pickerSubComponentBuilder() {
    return new PickerSubComponentBuilderImpl();
  }

  @Override
  public app.di.screens.createFolder.CreateFolderComponent.CreateFolderComponentBuilder createFolderComponentBuilder() {
    return new CreateFolderComponentBuilderImpl();
  }

  @Override
  public app.di.screens.createFolder.FolderExpirationComponent getFolderExpirationComponent() {
    return new FolderExpirationComponentImpl();
  }

  /**
   * setModule must supply the AlertShareFactory on the returned object before build().
   */
  @Override
  public app.di.injector.alert.DetailsAlertActivityInjector.AlertComponent getAlertComponent() {
    return new DetailsAlertActivityInjectorAlertComponentImpl();
  }

  @Override
  public app.di.injector.folder.FolderNotificationInjector.Builder folderNotificationBuilder() {
    return new FolderNotificationInjectorBuilderImpl();
  }

  @Override
  public app.di.injector.preview.OpenInComponent.OpenInComponentBuilder getOpenInComponentBuilder() {
    return new OpenInComponentBuilderImpl();
  }

  @Override
  public app.di.injector.rename.RenameInjector.Builder getRenameInjectorBuilder() {
    return new RenameInjectorBuilderImpl();
  }

  @Override
  public app.di.injector.folder.PickerComponent.PickerComponentBuilder pickerBuilder() {
    return new PickerComponentBuilderImpl();
  }

  @Override
  public app.di.screens.selneRa.MemberComponent.MemberComponentBuilder selneRaBuilder() {
    return new MemberComponentBuilderImpl();
  }

  @Override
  public app.di.injector.alert.AlertItemInjector getAlertItemInjector() {
    return new AlertItemInjectorImpl();
  }

  @Override
  public app.di.injector.alert.AlertListInjector getAlertListInjector() {
    return new AlertListInjectorImpl();
  }

  @Override
  public com.garrito.kiteworks.domain.service.workspace.SyncManager getSyncManager() {
    // The scoped SyncManager, the same one the tab view model receives.
    return syncManagerProvider.get();
  }

  /**
   * Every value is built eagerly from provider results, so the first call reaches the folder,
   * workspace, file, mail, source, session and member graphs at once. In this class it is called
   * only by mapTasksProvider, so once per component.
   */
  public java.util.Map<Class<? extends app.task.core.Task>, app.task.core.TaskFactory> createTaskFactories() {
    // Keyed by task class; HashMap.put replaces the value of a key already present.
    java.util.Map<Class<? extends app.task.core.Task>, app.task.core.TaskFactory> factories = new java.util.HashMap<>();
    // Replaced by the presenterModule entry for the same key further down; this factory is still
    // created, with its providers read.
    factories.put(app.file.ContentLoader.class, folderTaskModule.createContentLoaderFactory(folderBrowserProvider.get(), folderMapperProvider.get()));
    factories.put(app.search2.SearchLoader.class, folderTaskModule.createSearchLoaderFactory(workspaceHandlerProviderProvider.get(), analyticsTrackerProvider.get(), userSession2Provider.get()));
    // Replaced later by presenterModule.provideSettingsPresenter for the same key.
    factories.put(app.file.FolderContentLoader.class, folderTaskModule.createFolderContentLoaderFactory(workspaceHandlerProviderProvider.get(), workspaceMapperProvider.get(), fileUploadDownloadManagerProvider.get()));
    factories.put(app.file.MoveCommitTask.class, folderTaskModule.createMoveCommitTaskFactory(workspaceHandlerProviderProvider.get(), analyticsTrackerProvider.get()));
    // Folder request task factory over the workspace handler provider.
    factories.put(app.folder.task.FolderRequestTask.class, folderRequestTaskModule.createFolderRequestTaskFactory(workspaceHandlerProviderProvider.get()));
    // The short-link resolver factory takes the short-link API, both handler providers, the mail
    // service and three mappers.
    factories.put(app.file.ShortLinkResolver.class, exportModule.provideShortLinkResolverFactory(shortLinkApiProvider.get(), workspaceHandlerProviderProvider.get(), fileHandlerProviderProvider.get(), mailServiceProvider.get(), workspaceMapperProvider.get(), mailMapperProvider.get()));
    // Replaced later by the transferModule token registrar for the same key.
    factories.put(app.token.TokenRegistrar.class, exportModule.provideTokenRegistrarFactory(sessionApiProvider.get(), userSessionProvider.get(), accountRepository4Provider.get()));
    factories.put(app.folder.task.CreateFolderTask.class, createFolderModule.provideCreateFolderTaskFactory(workspaceHandlerProviderProvider.get(), analyticsTrackerProvider.get(), mailSettingsProvider.get(), workspaceRenameExceptionParserProvider.get()));
    // The copy-task factory receives only the personal repository API.
    factories.put(app.file.CopyTask.class, fileTaskModule.createCopyTaskFactory(fileRepositoryApiPerProvider.get(), analyticsTrackerProvider.get()));
    // The move-task factory receives the file handler provider instead, which holds both sides as
    // Lazy handles.
    factories.put(app.file.MoveTask.class, fileTaskModule.createMoveTaskFactory(fileHandlerProviderProvider.get(), analyticsTrackerProvider.get()));
    factories.put(app.progress.loader.ProgressLoader.class, fileTaskModule.createProgressLoaderFactory(fileSyncServiceProvider.get(), fileMapperProvider.get(), fileUploadDownloadManagerProvider.get()));
    // Replaces the folderTaskModule entry for ContentLoader, so TaskManagers receive the
    // presenterModule factory.
    factories.put(app.file.ContentLoader.class, presenterModule.provideItemPresenter(folderBrowserProvider.get(), folderMapperProvider.get()));
    factories.put(app.folder.task.source.SourceTask.class, presenterModule.provideDetailPresenter(sourceRepositoryProvider.get()));
    // Replaces the earlier FolderContentLoader entry; this factory is the one kept.
    factories.put(app.file.FolderContentLoader.class, presenterModule.provideSettingsPresenter(workspaceHandlerProviderProvider.get(), workspaceMapperProvider.get(), fileUploadDownloadManagerProvider.get()));
    factories.put(app.folder.task.WorkspaceFoldersTask.class, presenterModule.provideListPresenter(workspaceHandlerProviderProvider.get()));
    factories.put(app.file.SourcesLoader.class, presenterModule.provideErrorPresenter(sourceRepositoryProvider.get()));
    factories.put(app.task.upload.UploadTask.class, uploadTaskModule.provideUploadTaskFactory(fileUploaderProvider.get()));
    // Replaces the exportModule token registrar entry; this one is kept.
    factories.put(app.token.TokenRegistrar.class, transferModule.provideTokenRegistrar(sessionApiProvider.get(), userSessionProvider.get(), accountRepository4Provider.get()));
    factories.put(app.token.TokenCountLoader.class, transferModule.provideTokenCountLoader(userSessionProvider.get(), fingerprintAuthServiceProvider.get()));
    // The compose-logs task factory gets storage, the personal file API, the mail API, both
    // sessions, the compose builder and the draft mapper.
    factories.put(app.logs.task.ComposeLogsTask.class, transferModule.provideComposeLogsTask(fileStorageProvider.get(), fileApiPerProvider.get(), mailApiProvider.get(), userSession2Provider.get(), userSessionProvider.get(), composeMailBuilderProvider.get(), composeMailDraftMapperProvider.get()));
    factories.put(app.folder.task.move.MoveFileTask.class, memberRequestModule.createMoveFileTaskFactory(memberServiceProvider.get()));
    factories.put(app.folder.task.move.UpdateCountTask.class, memberRequestModule.createUpdateCountTaskFactory(memberServiceProvider.get(), memberMapperProvider.get()));
    // The same HashMap instance reaches every TaskManager that receives it through
    // mapTasksProvider.
    return factories;
  }

  /**
   * Every method reads the outer providers, so objects scoped in CoreComponentImpl are shared
   * across all mail screens.
   */
  public final class MailComponentImpl implements app.di.injector.mailtrack.MailComponent {

    MailComponentImpl() {
    }

    @Override
    public void inject(app.mail.tabs.inbox.InboxMailBoxFragment target) {
      // The inbox-specific presenter is set first, then the same four MailBoxFragmentInjector
      // calls that inject(MailBoxFragment) makes; a new base member has to be added in both
      // methods.
      app.mail.tabs.inbox.InboxMailBoxFragmentInjector.injectPresenter(target, mailRefreshViewModelFactoryProvider.get());
      app.mail.tabs.MailBoxFragmentInjector.injectBus(target, mailActionsViewModelFactoryProvider.get());
      app.mail.tabs.MailBoxFragmentInjector.injectMailPresenter(target, mailListViewModelFactoryProvider.get());
      app.mail.tabs.MailBoxFragmentInjector.injectRepository(target, mailMapperProvider.get());
      app.mail.tabs.MailBoxFragmentInjector.injectNavigator(target, mailDraftStoreProvider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.carousel.MailSliderDetailsFragment target) {
      // Sets nine members of the slider details screen; the pager and search factory arrive as
      // Lazy handles, so they are made only when the screen reads them.
      app.mail.slider.MailSliderDetailsInjector.injectPager(target, mailRouterProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectDetailsBinding(target, mailMenuProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectSliderHandler(target, mailActionsViewModelFactoryProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectRepository(target, mailMapperProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectSliderNavigator(target, mailDraftStoreProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectPagerProvider(target, lazyMailListPagerProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectSliderStore(target, actionViewModelFactoryProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectSliderProvider(target, lazyMailSearchViewModelFactoryProvider.get());
      app.mail.slider.MailSliderDetailsInjector.injectSliderAnalytics(target, userSession2Provider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.MailBoxFragment target) {
      app.mail.tabs.MailBoxFragmentInjector.injectBus(target, mailActionsViewModelFactoryProvider.get());
      app.mail.tabs.MailBoxFragmentInjector.injectMailPresenter(target, mailListViewModelFactoryProvider.get());
      app.mail.tabs.MailBoxFragmentInjector.injectRepository(target, mailMapperProvider.get());
      app.mail.tabs.MailBoxFragmentInjector.injectNavigator(target, mailDraftStoreProvider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.MailSearchFragment target) {
      // The search fragment gets the mail mapper, the draft store and the search view-model
      // factory.
      app.mail.ui.MailSearchFragmentInjector.setSession(target, mailMapperProvider.get());
      app.mail.ui.MailSearchFragmentInjector.setFilter(target, mailDraftStoreProvider.get());
      app.mail.ui.MailSearchFragmentInjector.setViewState(target, mailSearchViewModelFactoryProvider.get());
    }
  }

  /**
   * Both tab hosts end with TabsFragmentInjector.injectFragment and the base session.
   */
  public final class SyncStatusComponentImpl implements app.di.screens.sync.SyncStatusComponent {

    SyncStatusComponentImpl() {
    }

    @Override
    public void inject(app.mail.ui.MailTabsFragment target) {
      // The mail tabs receive the actions and refresh factories and the prefs session before the
      // shared tabs call.
      app.mail.ui.MailTabsFragmentInjector.setTabsPresenter(target, mailActionsViewModelFactoryProvider.get());
      app.mail.ui.MailTabsFragmentInjector.setViewModel(target, mailRefreshViewModelFactoryProvider.get());
      app.mail.ui.MailTabsFragmentInjector.setSession(target, userSession2Provider.get());
      app.tabs.TabsFragmentInjector.injectFragment(target, userSessionProvider.get());
    }

    @Override
    public void inject(home.host.HomeTabsFragment target) {
      // The home tabs receive the folder mapper, transfer count factory, app-bar factory, file
      // repository and prefs session.
      home.host.HomeTabsMembersInjector.injectFolderMapper(target, folderMapperProvider.get());
      home.host.HomeTabsMembersInjector.injectFolderProvider(target, transferCountViewModelFactoryProvider.get());
      home.host.HomeTabsMembersInjector.injectTabsSource(target, tabsViewModelProvider.get());
      home.host.HomeTabsMembersInjector.injectFolderRepository(target, fileRepositoryProvider.get());
      home.host.HomeTabsMembersInjector.injectFolderAccess(target, userSession2Provider.get());
      app.tabs.TabsFragmentInjector.injectFragment(target, userSessionProvider.get());
    }
  }

  /**
   * build() passes the four values on without checking them, so an unset lifecycle or texture view
   * arrives as null and an unset sdkVersion as 0.
   */
  public final class TakeMediaComponentBuilderImpl implements app.di.screens.camera.TakeMediaComponent.TakeMediaComponentBuilder {
    public androidx.lifecycle.Lifecycle lifecycle;
    public android.view.TextureView textureView;
    public androidx.core.util.Pair<Integer, Integer> size;
    public int sdkVersion;

    @Override
    public app.di.screens.camera.TakeMediaComponent.TakeMediaComponentBuilder setLifecycle(androidx.lifecycle.Lifecycle value) {
      this.lifecycle = value;
      return this;
    }

    @Override
    public app.di.screens.camera.TakeMediaComponent.TakeMediaComponentBuilder setTextureView(android.view.TextureView value) {
      this.textureView = value;
      return this;
    }

    @Override
    public app.di.screens.camera.TakeMediaComponent.TakeMediaComponentBuilder setSize(androidx.core.util.Pair<Integer, Integer> value) {
      this.size = value;
      return this;
    }

    @Override
    public app.di.screens.camera.TakeMediaComponent.TakeMediaComponentBuilder setSdkVersion(int value) {
      this.sdkVersion = value;
      return this;
    }

    @Override
    public app.di.screens.camera.TakeMediaComponent build() {
      return new TakeMediaComponentImpl(lifecycle, textureView, size, sdkVersion);
    }
  }

  /**
   * Holds the values from its builder and one camera manager of its own; everything else comes
   * from the outer component.
   */
  public final class TakeMediaComponentImpl implements app.di.screens.camera.TakeMediaComponent {
    public final androidx.lifecycle.Lifecycle lifecycle;
    public final android.view.TextureView textureView;
    public final androidx.core.util.Pair<Integer, Integer> size;
    public final int sdkVersion;
    public Provider<com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.CameraManager> cameraManager2Provider;

    TakeMediaComponentImpl(androidx.lifecycle.Lifecycle lifecycle, android.view.TextureView textureView, androidx.core.util.Pair<Integer, Integer> size, int sdkVersion) {
      this.lifecycle = lifecycle;
      this.textureView = textureView;
      this.size = size;
      this.sdkVersion = sdkVersion;
      // The texture view and lifecycle become providers that return the values given to this
      // component, so the camera manager is built for this instance only, together with the shared
      // camera2 manager, file storage and photo processor.
      this.cameraManager2Provider = DoubleCheck.provider(app.camera.takemedia.viewmodel.CameraManagerFactory.create((Provider<android.view.TextureView>) () -> textureView, cameraManagerProvider, (Provider<androidx.lifecycle.Lifecycle>) () -> lifecycle, fileStorageProvider, photoProcessorProvider));
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity target) {
      // The activity gets the TakeMedia view-model holder, this component's camera manager and the
      // shared file storage.
      app.camera.takemedia.viewmodel.TakeMediaInjector.injectViewModel(target, takeMediaViewModelHolderProvider.get());
      app.camera.takemedia.viewmodel.TakeMediaInjector.injectCameraManager(target, cameraManager2Provider.get());
      app.camera.takemedia.viewmodel.TakeMediaInjector.injectStorage(target, fileStorageProvider.get());
    }
  }

  /**
   * setStorageModule takes the StatusCallback and setNetworkModule the ErrorCallback; build() does
   * not check them, so a skipped setter passes null to the TaskManager and FileTaskMonitor.
   */
  public final class MainComponentBuilderImpl implements app.di.injector.storage.MainComponent.MainComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.storage.MainComponent.MainComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.storage.MainComponent.MainComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.storage.MainComponent build() {
      return new MainComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * Each instance owns one TaskManager and one FileTaskMonitor, both bound to the callbacks it was
   * built with.
   */
  public final class MainComponentImpl implements app.di.injector.storage.MainComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;
    public Provider<file.task.monitor.FileTaskMonitor> fileTaskMonitorProvider;

    MainComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      // The TaskManager shares the task coordinator, session controller and task-factory map with
      // every other TaskManager of the component, but reports through this instance's callbacks.
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
      // The monitor shares the task registry, coordinator and session controller and reports
      // through the same two callbacks.
      this.fileTaskMonitorProvider = DoubleCheck.provider((Provider<file.task.monitor.FileTaskMonitor>) () -> new file.task.monitor.FileTaskMonitor(taskRegistryProvider.get(), taskCoordinatorProvider.get(), sessionControllerProvider.get(), errorCallback, statusCallback));
    }

    /**
     * MainActivity gets fourteen members; the TaskManager and FileTaskMonitor come from this
     * instance, the rest from the outer component.
     */
    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity target) {
      app.main.inject.MainActivityInjector.setAnalyticsTracker(target, analyticsTrackerProvider.get());
      app.main.inject.MainActivityInjector.setAccountRepository(target, accountRepository4Provider.get());
      app.main.inject.MainActivityInjector.setLauncherActivityFinder(target, launcherActivityFinderProvider.get());
      app.main.inject.MainActivityInjector.setUserSession(target, userSessionProvider.get());
      app.main.inject.MainActivityInjector.setPushPromoPolicy(target, sessionFlagsProvider.get());
      app.main.inject.MainActivityInjector.setFingerprintAuthService(target, fingerprintAuthServiceProvider.get());
      app.main.inject.MainActivityInjector.setUploadActionsViewModelFactory(target, uploadActionsViewModelFactoryProvider.get());
      app.main.inject.MainActivityInjector.setTabViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.main.inject.MainActivityInjector.setActionModeController(target, actionModeControllerProvider.get());
      app.main.inject.MainActivityInjector.setBottomTabViewModel(target, tabsViewModelProvider.get());
      app.main.inject.MainActivityInjector.setFileTaskMonitor(target, fileTaskMonitorProvider.get());
      app.main.inject.MainActivityInjector.setAccountFeatures(target, userSession2Provider.get());
      app.main.inject.MainActivityInjector.setTaskManager(target, taskManagerProvider.get());
      app.main.inject.MainActivityInjector.setSettingsPreferences(target, appPreferencesProvider.get());
    }
  }

  /**
   * Both settings fragments receive the scoped SyncSource, so they share one AvatarViewModel once
   * it is read.
   */
  public final class SyncComponentImpl implements app.di.screens.settings.SyncComponent {

    SyncComponentImpl() {
    }

    @Override
    public void inject(app.viewmodel.PushSettingsFragment target) {
      app.viewmodel.PushSettingsFragmentInjector.setBadgeRenderer(target, launcherActivityFinderProvider.get());
      app.viewmodel.PushSettingsFragmentInjector.setSettingsFragmentViewModelFactory(target, syncSourceProvider.get());
    }

    @Override
    public void inject(app.viewmodel.SettingsFragment target) {
      app.viewmodel.SettingsFragmentInjector.setLauncherActivityFinder(target, launcherActivityFinderProvider.get());
      app.viewmodel.SettingsFragmentInjector.setUserSession(target, userSessionProvider.get());
      app.viewmodel.SettingsFragmentInjector.setSyncSource(target, syncSourceProvider.get());
    }
  }

  public final class PromoComponentBuilderImpl implements app.di.screens.promo.PromoComponent.PromoComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.promo.PromoComponent.PromoComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.promo.PromoComponent.PromoComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.promo.PromoComponent build() {
      return new PromoComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * One TaskManager per built component; both promo activities take it alongside the account
   * repository and session objects.
   */
  public final class PromoComponentImpl implements app.di.screens.promo.PromoComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;

    PromoComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint.FingerprintsPromoActivity target) {
      app.promo.fingerprint.FingerprintPromoInjector.setPromoTracker(target, accountRepository4Provider.get());
      app.promo.fingerprint.FingerprintPromoInjector.setPromoSettings(target, fingerprintAuthServiceProvider.get());
      app.promo.fingerprint.FingerprintPromoInjector.setPromoSession(target, userSessionProvider.get());
      app.promo.fingerprint.FingerprintPromoInjector.setPromoState(target, taskManagerProvider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.promo.push.PushPromoActivity target) {
      app.promo.push.PushPromoInjector.setPushTracker(target, accountRepository4Provider.get());
      app.promo.push.PushPromoInjector.setPushSettings(target, userSessionProvider.get());
      app.promo.push.PushPromoInjector.setPushSession(target, taskManagerProvider.get());
    }
  }

  public final class SearchComponentBuilderImpl implements app.di.screens.search.SearchComponent.SearchComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.search.SearchComponent.SearchComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.search.SearchComponent.SearchComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.search.SearchComponent build() {
      return new SearchComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * Same TaskManager arrangement as the main component; SearchFragment takes none of it, only
   * BaseSearchTabFragment does.
   */
  public final class SearchComponentImpl implements app.di.screens.search.SearchComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;

    SearchComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
    }

    /**
     * SearchFragment gets analytics, the folder mapper and the prefs session.
     */
    @Override
    public void inject(app.search.SearchFragment target) {
      app.search.SearchFragmentInjector.setAnalyticsTracker(target, analyticsTrackerProvider.get());
      app.search.SearchFragmentInjector.setFolderMapper(target, folderMapperProvider.get());
      app.search.SearchFragmentInjector.setUserSession(target, userSession2Provider.get());
    }

    /**
     * Each search tab gets routers, menus, mappers, both action factories and this instance's
     * TaskManager.
     */
    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.search.tabs.BaseSearchTabFragment target) {
      app.search.tab.BaseSearchTabInjector.setFileRouter(target, fileRouterProvider.get());
      app.search.tab.BaseSearchTabInjector.setActionDispatcherFactory(target, actionViewModelProvider.get());
      app.search.tab.BaseSearchTabInjector.setFileMapper(target, fileMapperProvider.get());
      app.search.tab.BaseSearchTabInjector.setFileMenu(target, fileMenuProvider.get());
      app.search.tab.BaseSearchTabInjector.setFolderRouter(target, folderRouterProvider.get());
      app.search.tab.BaseSearchTabInjector.setMemberActionsDispatcherFactory(target, memberActionsViewModelProvider.get());
      app.search.tab.BaseSearchTabInjector.setFolderMapper(target, folderMapperProvider.get());
      app.search.tab.BaseSearchTabInjector.setFolderMenu(target, folderMenuProvider.get());
      app.search.tab.BaseSearchTabInjector.setUserSession(target, userSession2Provider.get());
      app.search.tab.BaseSearchTabInjector.setTaskManager(target, taskManagerProvider.get());
      app.search.tab.BaseSearchTabInjector.setFolderContentListPresenter(target, folderContentListPresenterProvider.get());
      app.search.tab.BaseSearchTabInjector.setFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
      app.search.tab.BaseSearchTabInjector.setWorkspaceMapper(target, workspaceMapperProvider.get());
    }
  }

  /**
   * Holds no state; the transfers fragment receives the transfers view-model factory and shared
   * file menus and presenters.
   */
  public final class UploadComponentImpl implements app.di.screens.upload.UploadComponent {

    UploadComponentImpl() {
    }

    @Override
    public void inject(app.di.factory.TransfersFragment target) {
      app.di.factory.ComponentInjector.injectFileRouter(target, fileRouterProvider.get());
      app.di.factory.ComponentInjector.injectRepository(target, actionViewModelProvider.get());
      app.di.factory.ComponentInjector.injectSettings(target, fileMenuProvider.get());
      app.di.factory.ComponentInjector.injectNavigator(target, fileMenuBuilder2Provider.get());
      app.di.factory.ComponentInjector.injectPresenter(target, transfersViewModelFactoryProvider.get());
      app.di.factory.ComponentInjector.injectEventSink(target, folderContentListPresenterProvider.get());
      app.di.factory.ComponentInjector.injectStore(target, fileActionPresenterFactoryProvider.get());
    }
  }

  /**
   * Builder with no inputs; build() returns a new injector each time.
   */
  public final class MailDraftComponentBuilderImpl implements app.di.injector.mailtrack.MailDraftComponent.MailDraftComponentBuilder {

    @Override
    public app.di.injector.mailtrack.MailDraftComponent build() {
      return new MailDraftComponentImpl();
    }
  }

  public final class MailDraftComponentImpl implements app.di.injector.mailtrack.MailDraftComponent {

    MailDraftComponentImpl() {
    }

    @Override
    public void inject(app.mail.compose.settings.ComposeSettingsFragment target) {
      // The compose settings fragment shares the presenter provider with the compose fragment and
      // activity.
      app.mail.compose.settings.ComposeSettingsFragmentInjector.setPresenter(target, mailPresenterProvider.get());
      app.mail.compose.settings.ComposeSettingsFragmentInjector.setOptions(target, accessPolicyProvider.get());
    }
  }

  /**
   * All three targets take view-model factories whose providers trace back to the client URL API;
   * both web targets read the same unscoped authViewModelFactoryProvider.
   */
  public final class CredentialsInjectorImpl implements app.di.injector.auth.CredentialsInjector {

    CredentialsInjectorImpl() {
    }

    @Override
    public void injectCredentials(com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.EcCredentialsActivity target) {
      app.syrevan.EcCredentialsActivityInjector.injectPresenter(target, loginViewModelFactoryProvider.get());
    }

    @Override
    public void injectWebAuth(com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.web_auth.EcWebAuthActivity target) {
      app.syrevan.web.EcWebAuthActivityInjector.injectPresenter(target, authViewModelFactoryProvider.get());
    }

    @Override
    public void injectAuthEvent(app.syrevan.web.SyreVanDialogFragment target) {
      app.syrevan.web.WebAuthPresenterInjector.injectPresenter(target, authViewModelFactoryProvider.get());
    }
  }

  /**
   * Stores a FragmentManager and two callbacks; build() passes them on without checks.
   */
  public final class ContentPickerComponentBuilderImpl implements app.di.injector.folder.ContentPickerComponent.ContentPickerComponentBuilder {
    public androidx.fragment.app.FragmentManager fragmentManager;
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.folder.ContentPickerComponent.ContentPickerComponentBuilder setFragmentManager(androidx.fragment.app.FragmentManager value) {
      this.fragmentManager = value;
      return this;
    }

    @Override
    public app.di.injector.folder.ContentPickerComponent.ContentPickerComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.ContentPickerComponent.ContentPickerComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.ContentPickerComponent build() {
      return new ContentPickerComponentImpl(fragmentManager, statusCallback, errorCallback);
    }
  }

  public final class ContentPickerComponentImpl implements app.di.injector.folder.ContentPickerComponent {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;

    ContentPickerComponentImpl(androidx.fragment.app.FragmentManager fragmentManager, app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.fragmentManager = fragmentManager;
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
    }

    /**
     * The picker activity gets analytics, the picker view-model factory, the error dialog factory,
     * the folder mapper and the prefs session.
     */
    @Override
    public void inject(com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity target) {
      app.workspace.picker.PickerActivityInjector.setDelegate(target, analyticsTrackerProvider.get());
      app.workspace.picker.PickerActivityInjector.setSession(target, contentPickerViewModelFactoryProvider.get());
      app.workspace.picker.PickerActivityInjector.setRouter(target, errorDialogFactoryProvider.get());
      app.workspace.picker.PickerActivityInjector.setSelectedFolder(target, folderMapperProvider.get());
      app.workspace.picker.PickerActivityInjector.setOperation(target, userSession2Provider.get());
    }
  }

  /**
   * Injects the three Android providers; each call reads the outer providers at that moment.
   */
  public final class ProviderInjectorImpl implements app.di.component.ProviderInjector {

    ProviderInjectorImpl() {
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.docprovider.DocProvider target) {
      // The DocProvider gets seventeen shared objects, among them the grant helper, uploader, sync
      // service, storage, metadata cache, manager, both handler providers and the source
      // repository.
      app.presentation.docprovider.DocProviderInjector.injectLeftHandler(target, uriAccessGranterProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectEntityStore(target, fileUploaderProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectPageLoader(target, analyticsTrackerProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectSessionCache(target, serverNameProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectSettingsReader(target, fileMapperProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectAccountStore(target, fileHandlerProviderProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectRequestQueue(target, fileSyncServiceProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectTaskRunner(target, fileStorageProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectEventBus(target, fileMetaCacheProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectPreferences(target, fileSystemMetaDataMapperProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectNetworkClient(target, fileUploadDownloadManagerProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectLogger(target, fingerprintAuthServiceProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectUserSession(target, workspaceHandlerProviderProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectFolderRules(target, userSession2Provider.get());
      app.presentation.docprovider.DocProviderInjector.injectUploadManager(target, sourceRepositoryProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectCrypto(target, taskCoordinatorProvider.get());
      app.presentation.docprovider.DocProviderInjector.injectStorage(target, workspaceMapperProvider.get());
    }

    @Override
    public void injectDatabaseProvider(com.garrito.kiteworks.presentation.android.provider.DataBaseContentProvider target) {
      // The delegate providers are unscoped, so each call here makes four fresh requests to
      // DatabaseModule.
      app.android.provider.DataBaseProviderInjector.injectFirstStore(target, deleteDelegateProvider.get());
      app.android.provider.DataBaseProviderInjector.injectSecondStore(target, insertDelegateProvider.get());
      app.android.provider.DataBaseProviderInjector.injectThirdStore(target, queryDelegateProvider.get());
      app.android.provider.DataBaseProviderInjector.injectFourthStore(target, updateDelegateProvider.get());
    }

    @Override
    public void injectFileProvider(com.garrito.kiteworks.presentation.android.provider.AccFileProvider target) {
      // The file provider needs only file storage.
      app.android.provider.AccFileProviderInjector.injectFileStore(target, fileStorageProvider.get());
    }
  }

  public final class FeedbackComponentBuilderImpl implements app.di.screens.settings.FeedbackComponent.FeedbackComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.settings.FeedbackComponent.FeedbackComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.settings.FeedbackComponent.FeedbackComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.settings.FeedbackComponent build() {
      return new FeedbackComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * Feedback gets its TaskManager and session by direct field writes on the activity rather than
   * through an injector class.
   */
  public final class FeedbackComponentImpl implements app.di.screens.settings.FeedbackComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;

    FeedbackComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback.FeedbackActivity target) {
      // These are plain field writes, so eventBus and fileInfo must stay fields this class can
      // reach on FeedbackActivity.
      target.eventBus = taskManagerProvider.get();
      target.fileInfo = userSession2Provider.get();
    }
  }

  public final class ComposeMailComponentBuilderImpl implements app.di.injector.mailtrack.ComposeMailComponent.ComposeMailComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.mailtrack.ComposeMailComponent.ComposeMailComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.mailtrack.ComposeMailComponent.ComposeMailComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.mailtrack.ComposeMailComponent build() {
      return new ComposeMailComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * Shares the presenter, draft store and mail factories with other screens; the two targets
   * differ only in which members they take.
   */
  public final class ComposeMailComponentImpl implements app.di.injector.mailtrack.ComposeMailComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;

    ComposeMailComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.fragments.ComposeMailFragment target) {
      // The fragment receives eleven members; the activity below takes a subset of the same
      // providers.
      app.mail.compose.settings.ComposeMailFragmentInjector.setPresenter(target, mailPresenterProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setOptions(target, accessPolicyProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setRouter(target, fileRouterProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setInteractor(target, actionViewModelProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setViewModel(target, htmlConverterProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setDialogFactory(target, mailRouterProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setStateHolder(target, mailActionsViewModelFactoryProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setPreferences(target, mailAttachmentMapperProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setResources(target, mailMapperProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setFileManager(target, mailDraftStoreProvider.get());
      app.mail.compose.settings.ComposeMailFragmentInjector.setAdapter(target, userSession2Provider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity target) {
      app.compose.ComposeMailActivityInjector.setPresenter(target, mailPresenterProvider.get());
      app.compose.ComposeMailActivityInjector.setRouter(target, fileRouterProvider.get());
      app.compose.ComposeMailActivityInjector.setDataSource(target, actionViewModelProvider.get());
      app.compose.ComposeMailActivityInjector.setDialogFactory(target, mailRouterProvider.get());
      app.compose.ComposeMailActivityInjector.setStateHolder(target, mailActionsViewModelFactoryProvider.get());
      app.compose.ComposeMailActivityInjector.setFileManager(target, mailDraftStoreProvider.get());
    }
  }

  public final class MailTrackInjectorBuilderImpl implements app.di.injector.mailtrack.MailTrackInjector.Builder {

    @Override
    public app.di.injector.mailtrack.MailTrackInjector build() {
      return new MailTrackInjectorImpl();
    }
  }

  /**
   * The track activity gets a new MailTrackFragmentFactory and the scoped mail API.
   */
  public final class MailTrackInjectorImpl implements app.di.injector.mailtrack.MailTrackInjector {

    MailTrackInjectorImpl() {
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.sent.track.MailTrackActivity target) {
      app.mail.tabs.sent.track.MailTrackActivityInjector.injectPresenter(target, mailTrackFragmentFactoryProvider.get());
      app.mail.tabs.sent.track.MailTrackActivityInjector.injectTracker(target, mailApiProvider.get());
    }
  }

  /**
   * The share activity gets the attachment item factory and the network monitor.
   */
  public final class DownloadShareComponentImpl implements app.di.injector.preview.DownloadShareComponent {

    DownloadShareComponentImpl() {
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity target) {
      app.attachment.ShareActivityInjector.injectItemFactory(target, itemFactoryProvider.get());
      app.attachment.ShareActivityInjector.injectShareBuilder(target, networkMonitorProvider.get());
    }
  }

  public final class CameraComponentBuilderImpl implements app.di.screens.camera.CameraComponent.CameraComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.camera.CameraComponent.CameraComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.camera.CameraComponent.CameraComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.camera.CameraComponent build() {
      return new CameraComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * Both review activities receive mail settings, storage, the prefs session and this instance's
   * TaskManager.
   */
  public final class CameraComponentImpl implements app.di.screens.camera.CameraComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;

    CameraComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.camera.review.ReviewPictureActivity target) {
      app.camera.review.ReviewPictureActivityInjector.injectPictureSession(target, mailSettingsProvider.get());
      app.camera.review.ReviewMediaInjector.injectWrapper(target, fileStorageProvider.get());
      app.camera.review.ReviewMediaInjector.injectMediaDelegate(target, userSession2Provider.get());
      app.camera.review.ReviewMediaInjector.injectUploader(target, taskManagerProvider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.camera.review.ReviewVideoActivity target) {
      app.camera.review.ReviewVideoActivityInjector.injectVideoSession(target, mailSettingsProvider.get());
      app.camera.review.ReviewMediaInjector.injectWrapper(target, fileStorageProvider.get());
      app.camera.review.ReviewMediaInjector.injectMediaDelegate(target, userSession2Provider.get());
      app.camera.review.ReviewMediaInjector.injectUploader(target, taskManagerProvider.get());
    }
  }

  /**
   * Injects the mail host and home host fragments.
   */
  public final class ContactsComponentImpl implements app.di.screens.contacts.ContactsComponent {

    ContactsComponentImpl() {
    }

    @Override
    public void inject(app.mail.ui.MailHostFragment target) {
      app.mail.ui.MailHostFragmentInjector.setSession(target, mailMapperProvider.get());
      app.mail.ui.MailHostFragmentInjector.setSearchFilter(target, mailDraftStoreProvider.get());
    }

    @Override
    public void inject(home.host.HomeHostFragment target) {
      home.host.HomeHostMembersInjector.injectViewModel(target, actionViewModelFactoryProvider.get());
    }

    @Override
    public void inject(app.alert2.AlertsHostFragment target) {
    }
  }

  public final class FileDetailsComponentBuilderImpl implements app.di.injector.preview.FileDetailsComponent.FileDetailsComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.preview.FileDetailsComponent.FileDetailsComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.preview.FileDetailsComponent.FileDetailsComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.preview.FileDetailsComponent build() {
      return new FileDetailsComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * The details activity gets the restricted file menu, while other file screens receive the full
   * one.
   */
  public final class FileDetailsComponentImpl implements app.di.injector.preview.FileDetailsComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;

    FileDetailsComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.details.filedetails.FileDetailsActivity target) {
      app.filedetails.FileDetailsInjector.setRouter(target, fileRouterProvider.get());
      app.filedetails.FileDetailsInjector.setActionViewModelFactory(target, actionViewModelProvider.get());
      app.filedetails.FileDetailsInjector.setFileMenu(target, restrictedFileMenuProvider.get());
      app.filedetails.FileDetailsInjector.setViewModelFactory(target, fileDetailsViewModelFactoryProvider.get());
      app.filedetails.FileDetailsInjector.setNetworkMonitor(target, networkMonitorProvider.get());
      app.filedetails.FileDetailsInjector.setContentListPresenter(target, folderContentListPresenterProvider.get());
      app.filedetails.FileDetailsInjector.setFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
    }
  }

  public final class EditMemberRoleComponentBuilderImpl implements app.di.screens.selneRa.EditMemberRoleComponent.EditMemberRoleComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.selneRa.EditMemberRoleComponent.EditMemberRoleComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.selneRa.EditMemberRoleComponent.EditMemberRoleComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.selneRa.EditMemberRoleComponent build() {
      return new EditMemberRoleComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * The role editor gets the avatar source, this instance's TaskManager and the user-role mapper.
   */
  public final class EditMemberRoleComponentImpl implements app.di.screens.selneRa.EditMemberRoleComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;

    EditMemberRoleComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit.EditMemberRoleActivity target) {
      app.selnera.edit.EditMemberRoleInjector.injectRoleSource(target, avatarSourceProvider.get());
      app.selnera.edit.EditMemberRoleInjector.injectTaskManager(target, taskManagerProvider.get());
      app.selnera.edit.EditMemberRoleInjector.injectUserRoleMapper(target, userRoleMapperProvider.get());
    }
  }

  public final class FolderDetailsComponentBuilderImpl implements app.di.screens.folderDetails.FolderDetailsComponent.FolderDetailsComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.folderDetails.FolderDetailsComponent.FolderDetailsComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.folderDetails.FolderDetailsComponent.FolderDetailsComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.folderDetails.FolderDetailsComponent build() {
      return new FolderDetailsComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * Folder details receive routers, the member-actions factory, the folder info and selneRa
   * factories, the limited folder menu and the base session.
   */
  public final class FolderDetailsComponentImpl implements app.di.screens.folderDetails.FolderDetailsComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;

    FolderDetailsComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.FolderDetailsActivity target) {
      app.folder.details.members.FolderDetailsActivityInjector.injectFolderRouter(target, folderRouterProvider.get());
      app.folder.details.members.FolderDetailsActivityInjector.injectFileActionPresenter(target, memberActionsViewModelProvider.get());
      app.folder.details.members.FolderDetailsActivityInjector.injectFolderInfoViewModelFactory(target, folderInfoViewModelFactoryProvider.get());
      app.folder.details.members.FolderDetailsActivityInjector.injectLimitedFolderMenu(target, limitedFolderMenuProvider.get());
      app.folder.details.members.FolderDetailsActivityInjector.injectSelneRaViewModelFactory(target, selneRaViewModelFactoryProvider.get());
      app.folder.details.members.FolderDetailsActivityInjector.injectUserSession(target, userSessionProvider.get());
      app.folder.details.members.FolderDetailsActivityInjector.injectFolderContentListPresenter(target, folderContentListPresenterProvider.get());
      app.folder.details.members.FolderDetailsActivityInjector.injectFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
    }
  }

  /**
   * setModule must receive the PreviewModule before build(); build() does not check it, and a null
   * module surfaces as a NullPointerException when a module-backed provider is first read.
   */
  public final class PreviewInjectorBuilderImpl implements app.di.injector.preview.PreviewInjector.Builder {
    public app.di.preview.PreviewModule previewModule;

    @Override
    public app.di.injector.preview.PreviewInjector.Builder setModule(app.di.preview.PreviewModule value) {
      this.previewModule = value;
      return this;
    }

    @Override
    public app.di.injector.preview.PreviewInjector build() {
      return new PreviewInjectorImpl(previewModule);
    }
  }

  /**
   * Viewer analytics and the tokenized HTTP source factory are cached per injector, while the
   * player data-source factory and the fragment factory are asked for again on each get().
   */
  public final class PreviewInjectorImpl implements app.di.injector.preview.PreviewInjector {
    public final app.di.preview.PreviewModule previewModule;
    public Provider<app.analytics.event.ViewerEvents> viewerEventsProvider;
    public Provider<app.data.player.TokenizedHttpDataSourceFactory> tokenizedApiClientProvider;
    public Provider<com.google.android.exoplayer2.upstream.DefaultDataSourceFactory> defaultDataSourceFactoryProvider;
    public Provider<app.mail.preview.VideoPreviewViewModel> videoPreviewViewModelProvider;
    public Provider<app.mail.preview.VideoPreviewViewModelProvider> videoPreviewViewModelProviderProvider;
    public Provider<app.preview.PreviewFragmentFactory> previewFragmentFactoryProvider;

    PreviewInjectorImpl(app.di.preview.PreviewModule previewModule) {
      this.previewModule = previewModule;
      // Viewer events combine the unscoped analytics event factory with the file and attachment
      // mappers.
      this.viewerEventsProvider = DoubleCheck.provider((Provider<app.analytics.event.ViewerEvents>) () -> previewModule.createViewerAnalytics(analyticsEventFactoryProvider.get(), fileMapperProvider.get(), mailAttachmentMapperProvider.get()));
      // Built once per injector from the base session and the context.
      this.tokenizedApiClientProvider = DoubleCheck.provider((Provider<app.data.player.TokenizedHttpDataSourceFactory>) () -> previewModule.createTokenizedApiClient(userSessionProvider.get(), contextProvider.get()));
      // Unscoped: each get() calls createPlayer with the context again.
      this.defaultDataSourceFactoryProvider = (Provider<com.google.android.exoplayer2.upstream.DefaultDataSourceFactory>) () -> previewModule.createPlayer(contextProvider.get());
      this.videoPreviewViewModelProvider = new app.mail.preview.VideoPreviewViewModelFactory(tokenizedApiClientProvider, defaultDataSourceFactoryProvider);
      this.videoPreviewViewModelProviderProvider = new app.mail.preview.VideoPreviewViewModelProviderFactory(videoPreviewViewModelProvider);
      // A new PreviewFragmentFactory per get(), combining the image, video and PDF view-model
      // factories with the metadata cache and the upload/download manager.
      this.previewFragmentFactoryProvider = (Provider<app.preview.PreviewFragmentFactory>) () -> new app.preview.PreviewFragmentFactory(imagePreviewViewModelProviderProvider.get(), viewerEventsProvider.get(), videoPreviewViewModelProviderProvider.get(), fileMetaCacheProvider.get(), pdfPreviewViewModelFactoryProvider.get(), fileUploadDownloadManagerProvider.get());
    }

    /**
     * The activity gets fifteen members; the fragment factory and viewer events come from this
     * injector, the rest from the outer component.
     */
    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity target) {
      app.preview.PreviewActivityInjector.setFileStore(target, mailMenuProvider.get());
      app.preview.PreviewActivityInjector.setSessionState(target, fileRouterProvider.get());
      app.preview.PreviewActivityInjector.setRouter(target, actionViewModelProvider.get());
      app.preview.PreviewActivityInjector.setUserSettings(target, fileMapperProvider.get());
      app.preview.PreviewActivityInjector.setPreviewState(target, previewMenuItemsProvider.get());
      app.preview.PreviewActivityInjector.setDocumentLoader(target, mailRouterProvider.get());
      app.preview.PreviewActivityInjector.setViewModel(target, mailActionsViewModelFactoryProvider.get());
      app.preview.PreviewActivityInjector.setThemeColor(target, mailAttachmentMapperProvider.get());
      app.preview.PreviewActivityInjector.setPrefs(target, mailMapperProvider.get());
      app.preview.PreviewActivityInjector.setClock(target, mailDraftStoreProvider.get());
      app.preview.PreviewActivityInjector.setResultsStore(target, pdfPageViewModelProviderProvider.get());
      app.preview.PreviewActivityInjector.setPolicy(target, previewFragmentFactoryProvider.get());
      app.preview.PreviewActivityInjector.setDownloadCounter(target, viewerEventsProvider.get());
      app.preview.PreviewActivityInjector.setHostView(target, folderContentListPresenterProvider.get());
      app.preview.PreviewActivityInjector.setRenderer(target, fileActionPresenterFactoryProvider.get());
    }
  }

  public final class TransferInjectorBuilderImpl implements app.di.injector.storage.TransferInjector.Builder {

    @Override
    public app.di.injector.storage.TransferInjector build() {
      return new TransferInjectorImpl();
    }
  }

  /**
   * Holds no state; the shared files fragment gets menus, both view-model factories and app
   * preferences.
   */
  public final class TransferInjectorImpl implements app.di.injector.storage.TransferInjector {

    TransferInjectorImpl() {
    }

    @Override
    public void inject(app.files.folder.SharedFilesFragment target) {
      app.files.folder.PresenterFieldSetters.setFileActionsConsumer(target, fileRouterProvider.get());
      app.files.folder.PresenterFieldSetters.setFileActionsViewModelFactory(target, actionViewModelProvider.get());
      app.files.folder.PresenterFieldSetters.setFileMenuItemsBuilder(target, fileMenuProvider.get());
      app.files.folder.PresenterFieldSetters.setSharedFileToolBarMenuItemsBuilder(target, folderMenuItemsBuilderProvider.get());
      app.files.folder.PresenterFieldSetters.setSharedFilesItemsBuilder(target, fileMenuItemsBuilderProvider.get());
      app.files.folder.PresenterFieldSetters.setSharedFilesViewModelFactory(target, folderViewModelFactoryProvider.get());
      app.files.folder.PresenterFieldSetters.setUserPrefsDataSource(target, appPreferencesProvider.get());
      app.files.folder.PresenterFieldSetters.setWorkspaceActionsConsumer(target, folderContentListPresenterProvider.get());
      app.files.folder.PresenterFieldSetters.setWorkspaceActionsViewModelFactory(target, fileActionPresenterFactoryProvider.get());
    }
  }

  /**
   * The add-media activity gets only the add-media factory.
   */
  public final class AddMediaActivityInjectorImpl implements app.di.injector.addmedia.AddMediaActivityInjector {

    AddMediaActivityInjectorImpl() {
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.uicore.activities.folder.actions.add.AddMediaActionActivity target) {
      app.addmedia.AddMediaActivityInjector.injectPresenter(target, addMediaViewModelFactoryProvider.get());
    }
  }

  /**
   * The upload summary gets its factory and the prefs session.
   */
  public final class UploadSummaryComponentImpl implements app.di.injector.rename.UploadSummaryComponent {

    UploadSummaryComponentImpl() {
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy.UploadSummaryActivity target) {
      app.upload.summary.UploadSummaryInjector.injectFactory(target, uploadSummaryFactoryProvider.get());
      app.upload.summary.UploadSummaryInjector.injectProvider(target, userSession2Provider.get());
    }
  }

  /**
   * Same unchecked builder pattern, with a FragmentManager as well.
   */
  public final class PickerSubComponentBuilderImpl implements app.di.injector.folder.PickerSubComponent.PickerSubComponentBuilder {
    public androidx.fragment.app.FragmentManager fragmentManager;
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.folder.PickerSubComponent.PickerSubComponentBuilder setFragmentManager(androidx.fragment.app.FragmentManager value) {
      this.fragmentManager = value;
      return this;
    }

    @Override
    public app.di.injector.folder.PickerSubComponent.PickerSubComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.PickerSubComponent.PickerSubComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.PickerSubComponent build() {
      return new PickerSubComponentImpl(fragmentManager, statusCallback, errorCallback);
    }
  }

  public final class PickerSubComponentImpl implements app.di.injector.folder.PickerSubComponent {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;

    PickerSubComponentImpl(androidx.fragment.app.FragmentManager fragmentManager, app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.fragmentManager = fragmentManager;
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      // One TaskManager per built component, bound to its callbacks.
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
    }

    @Override
    public void inject(app.folder.content.FolderContentFragment target) {
      // The folder content fragment gets progress, analytics, server name, router, factories, this
      // TaskManager and the workspace mapper.
      app.folder.content.FolderContentBinder.setProgressListener(target, progressListenerProvider.get());
      app.folder.content.FolderContentBinder.setAnalyticsTracker(target, analyticsTrackerProvider.get());
      app.folder.content.FolderContentBinder.setScreenName(target, serverNameProvider.get());
      app.folder.content.FolderContentBinder.setFileRouter(target, fileRouterProvider.get());
      app.folder.content.FolderContentBinder.setActionDispatcherFactory(target, actionViewModelProvider.get());
      app.folder.content.FolderContentBinder.setContentViewModelFactory(target, contentViewModelFactoryProvider.get());
      app.folder.content.FolderContentBinder.setTaskManager(target, taskManagerProvider.get());
      app.folder.content.FolderContentBinder.setModelMapper(target, workspaceMapperProvider.get());
    }
  }

  public final class CreateFolderComponentBuilderImpl implements app.di.screens.createFolder.CreateFolderComponent.CreateFolderComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.createFolder.CreateFolderComponent.CreateFolderComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.createFolder.CreateFolderComponent.CreateFolderComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.createFolder.CreateFolderComponent build() {
      return new CreateFolderComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * One TaskManager per built component; the create-folder activity takes it with the folder
   * mapper and the prefs session.
   */
  public final class CreateFolderComponentImpl implements app.di.screens.createFolder.CreateFolderComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;

    CreateFolderComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.createfolder.CreateFolderActivity target) {
      app.createfolder.CreateFolderInjector.setFolderMapper(target, folderMapperProvider.get());
      app.createfolder.CreateFolderInjector.setSession(target, userSession2Provider.get());
      app.createfolder.CreateFolderInjector.setTaskManager(target, taskManagerProvider.get());
    }
  }

  /**
   * Holds no state; the expiration settings screen needs only the prefs session.
   */
  public final class FolderExpirationComponentImpl implements app.di.screens.createFolder.FolderExpirationComponent {

    FolderExpirationComponentImpl() {
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration.FolderExpirationSettingsActivity target) {
      app.createfolder.expiration.FolderExpirationInjector.setUserSession(target, userSession2Provider.get());
    }
  }

  /**
   * setModule stores the AlertShareFactory that the injector uses to build each
   * AlertDetailsViewModel; if it is never set, the first view-model request fails on null.
   */
  public final class DetailsAlertActivityInjectorAlertComponentImpl implements app.di.injector.alert.DetailsAlertActivityInjector.AlertComponent {
    public app.di.alert.AlertShareFactory alertShareFactory;

    @Override
    public app.di.injector.alert.DetailsAlertActivityInjector.AlertComponent setModule(app.di.alert.AlertShareFactory value) {
      this.alertShareFactory = value;
      return this;
    }

    @Override
    public app.di.injector.alert.DetailsAlertActivityInjector build() {
      return new DetailsAlertActivityInjectorImpl(alertShareFactory);
    }
  }

  public final class DetailsAlertActivityInjectorImpl implements app.di.injector.alert.DetailsAlertActivityInjector {
    public final app.di.alert.AlertShareFactory alertShareFactory;
    public Provider<app.alert.details.AlertDetailsViewModel> alertDetailsViewModelProvider;
    public Provider<app.alert.details.AlertDetailsViewModelFactory> alertDetailsViewModelFactoryProvider;
    public Provider<app.alert.details.AlertsFragmentFactory> alertsFragmentFactoryProvider;

    DetailsAlertActivityInjectorImpl(app.di.alert.AlertShareFactory alertShareFactory) {
      this.alertShareFactory = alertShareFactory;
      // Not scoped: each get() asks the AlertShareFactory for a new model, with the shared mapper,
      // repository, logger, builders and analytics.
      this.alertDetailsViewModelProvider = (Provider<app.alert.details.AlertDetailsViewModel>) () -> alertShareFactory.createAlertShareModel(alertMapperProvider.get(), alertRepositoryProvider.get(), appLoggerProvider.get(), alertTextBuilderProvider.get(), alertHtmlBuilderProvider.get(), analyticsTrackerProvider.get());
      this.alertDetailsViewModelFactoryProvider = new app.alert.details.AlertDetailsViewModelFactory_Factory(alertDetailsViewModelProvider);
      // A new AlertsFragmentFactory per get(), sharing the menu consumer with the alert lists.
      this.alertsFragmentFactoryProvider = (Provider<app.alert.details.AlertsFragmentFactory>) () -> new app.alert.details.AlertsFragmentFactory(userSession2Provider.get(), alertDetailsViewModelFactoryProvider.get(), alertsMenuConsumerProvider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity target) {
      app.alert.details.DetailsAlertInjector.setDetailsAlertFragmentFactory(target, alertsFragmentFactoryProvider.get());
      app.alert.details.DetailsAlertInjector.setDetailsAlertViewModelFactory(target, alertDetailsViewModelFactoryProvider.get());
    }
  }

  /**
   * setFilter supplies the FolderNotificationFactory; the two callbacks are stored alongside it.
   */
  public final class FolderNotificationInjectorBuilderImpl implements app.di.injector.folder.FolderNotificationInjector.Builder {
    public app.di.foldernotification.FolderNotificationFactory folderNotificationFactory;
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.folder.FolderNotificationInjector.Builder setFilter(app.di.foldernotification.FolderNotificationFactory value) {
      this.folderNotificationFactory = value;
      return this;
    }

    @Override
    public app.di.injector.folder.FolderNotificationInjector.Builder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.FolderNotificationInjector.Builder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.FolderNotificationInjector build() {
      return new FolderNotificationInjectorImpl(folderNotificationFactory, statusCallback, errorCallback);
    }
  }

  public final class FolderNotificationInjectorImpl implements app.di.injector.folder.FolderNotificationInjector {
    public final app.di.foldernotification.FolderNotificationFactory folderNotificationFactory;
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.folder.notification.FolderNotificationViewModel> folderNotificationViewModelProvider;
    public Provider<app.folder.notification.FolderNotificationViewModelFactory> folderNotificationViewModelFactoryProvider;

    FolderNotificationInjectorImpl(app.di.foldernotification.FolderNotificationFactory folderNotificationFactory, app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.folderNotificationFactory = folderNotificationFactory;
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      // Combines the factory given to the builder with the scoped folder notification repository
      // and its mapper.
      this.folderNotificationViewModelProvider = new app.di.foldernotification.FolderNotificationViewModelProvider(folderNotificationFactory, folderNotificationRepositoryProvider, folderNotificationMapperProvider);
      this.folderNotificationViewModelFactoryProvider = new app.folder.notification.FolderNotificationViewModelFactoryProvider(folderNotificationViewModelProvider);
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.foldernotification.FolderNotificationActivity target) {
      app.folder.notification.FolderNotificationInjector.contributeFolderNotificationPresenter(target, folderNotificationViewModelFactoryProvider.get());
    }
  }

  public final class OpenInComponentBuilderImpl implements app.di.injector.preview.OpenInComponent.OpenInComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.preview.OpenInComponent.OpenInComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.preview.OpenInComponent.OpenInComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.preview.OpenInComponent build() {
      return new OpenInComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * The open-in activity gets the viewer resolver and the open-in factory.
   */
  public final class OpenInComponentImpl implements app.di.injector.preview.OpenInComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;

    OpenInComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity target) {
      app.openin.OpenInActivityInjector.setViewAccess(target, intentResolverProvider.get());
      app.openin.OpenInActivityInjector.setPresenter(target, openInViewModelFactoryProvider.get());
    }
  }

  /**
   * setModule supplies the RenameFactory that RenameViewModelFactory combines with file and folder
   * rename.
   */
  public final class RenameInjectorBuilderImpl implements app.di.injector.rename.RenameInjector.Builder {
    public app.di.rename.RenameFactory renameFactory;

    @Override
    public app.di.injector.rename.RenameInjector.Builder setModule(app.di.rename.RenameFactory value) {
      this.renameFactory = value;
      return this;
    }

    @Override
    public app.di.injector.rename.RenameInjector build() {
      return new RenameInjectorImpl(renameFactory);
    }
  }

  public final class RenameInjectorImpl implements app.di.injector.rename.RenameInjector {
    public final app.di.rename.RenameFactory renameFactory;
    public Provider<app.rename.RenameViewModel> renameViewModelProvider;
    public Provider<app.rename.RenameViewModelProvider> renameViewModelProviderProvider;
    public Provider<app.rename.RenameWorkspaceFragmentFactory> renameWorkspaceFragmentFactoryProvider;

    RenameInjectorImpl(app.di.rename.RenameFactory renameFactory) {
      this.renameFactory = renameFactory;
      // Built over the supplied factory, both rename services, the folder and file mappers and the
      // logger; the fragment factory below is new per get().
      this.renameViewModelProvider = new app.di.rename.RenameViewModelFactory(renameFactory, fileRenameProvider, folderRenameProvider, folderMapperProvider, fileMapperProvider, appLoggerProvider);
      this.renameViewModelProviderProvider = new app.rename.RenamePresenterFactory(renameViewModelProvider);
      this.renameWorkspaceFragmentFactoryProvider = (Provider<app.rename.RenameWorkspaceFragmentFactory>) () -> new app.rename.RenameWorkspaceFragmentFactory(renameViewModelProviderProvider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.rename.RenameActivity target) {
      app.rename.RenameInjector.setRenameTarget(target, renameWorkspaceFragmentFactoryProvider.get());
    }
  }

  public final class PickerComponentBuilderImpl implements app.di.injector.folder.PickerComponent.PickerComponentBuilder {
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.injector.folder.PickerComponent.PickerComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.PickerComponent.PickerComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.injector.folder.PickerComponent build() {
      return new PickerComponentImpl(statusCallback, errorCallback);
    }
  }

  /**
   * Each instance owns a TaskManager, a FileTaskMonitor and a TaskStatesUpdater, all tied to the
   * callbacks passed to its builder.
   */
  public final class PickerComponentImpl implements app.di.injector.folder.PickerComponent {
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.task.manager.TaskManager> taskManagerProvider;
    public Provider<file.task.monitor.FileTaskMonitor> fileTaskMonitorProvider;
    public Provider<file.task.callback.TaskStatesUpdater> taskStatesUpdaterProvider;

    PickerComponentImpl(app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      this.taskManagerProvider = DoubleCheck.provider((Provider<app.task.manager.TaskManager>) () -> new app.task.manager.TaskManager(taskCoordinatorProvider.get(), sessionControllerProvider.get(), mapTasksProvider.get(), errorCallback, statusCallback));
      this.fileTaskMonitorProvider = DoubleCheck.provider((Provider<file.task.monitor.FileTaskMonitor>) () -> new file.task.monitor.FileTaskMonitor(taskRegistryProvider.get(), taskCoordinatorProvider.get(), sessionControllerProvider.get(), errorCallback, statusCallback));
      // The updater is built on this instance's own monitor, not on one from another component.
      this.taskStatesUpdaterProvider = DoubleCheck.provider((Provider<file.task.callback.TaskStatesUpdater>) () -> new file.task.callback.TaskStatesUpdater(fileTaskMonitorProvider.get(), fileMapperProvider.get(), fileSystemMetaDataMapperProvider.get()));
    }

    /**
     * This fragment gets its own seven members first, then the content-fragment and base-content
     * members that most other inject methods here also set.
     */
    @Override
    public void inject(h.a.b.h.b.n.recent.RecentFilesFragment target) {
      h.a.b.h.b.n.recent.RecentFilesInjector.setAnalyticsTracker(target, analyticsTrackerProvider.get());
      h.a.b.h.b.n.recent.RecentFilesInjector.setScreenName(target, serverNameProvider.get());
      h.a.b.h.b.n.recent.RecentFilesInjector.setFileRouter(target, fileRouterProvider.get());
      h.a.b.h.b.n.recent.RecentFilesInjector.setFolderMapper(target, folderMapperProvider.get());
      h.a.b.h.b.n.recent.RecentFilesInjector.setItemActions(target, fileMenuProvider.get());
      h.a.b.h.b.n.recent.RecentFilesInjector.setViewModelFactory(target, recentFilesViewModelProviderProvider.get());
      h.a.b.h.b.n.recent.RecentFilesInjector.setFolderListLoader(target, folderListLoaderProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setSettings(target, appPreferencesProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderMenu(target, folderMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setMemberActionsDispatcherFactory(target, memberActionsViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTaskStatesUpdater(target, taskStatesUpdaterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTabViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionMenuItems(target, actionMenuItemsProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileMenu(target, fileMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionDispatcherFactory(target, actionViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setEventBus(target, fileTaskMonitorProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setItemRouter(target, folderContentListPresenterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileRouter(target, fileRouterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderRouter(target, folderRouterProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectFileUploadDownloadManager(target, fileUploadDownloadManagerProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectViewModel(target, tabsViewModelProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectActionViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectDataSource(target, taskManagerProvider.get());
    }

    /**
     * The offline screen follows the same pattern: its own injector first, then the shared content
     * setters and base members.
     */
    @Override
    public void inject(app.files.offline.OfflineFilesFragment target) {
      app.files.offline.OfflineFilesInjector.injectFileLoader(target, analyticsTrackerProvider.get());
      app.files.offline.OfflineFilesInjector.injectTracker(target, serverNameProvider.get());
      app.files.offline.OfflineFilesInjector.injectPresenterBinder(target, fileRouterProvider.get());
      app.files.offline.OfflineFilesInjector.injectListSettings(target, fileStorageProvider.get());
      app.files.offline.OfflineFilesInjector.injectListStyle(target, fileSystemMetaDataMapperProvider.get());
      app.files.offline.OfflineFilesInjector.injectActionMenu(target, fileMenuBuilderProvider.get());
      app.files.offline.OfflineFilesInjector.injectDetailsDialogs(target, offlineMenuBuilderProvider.get());
      app.files.offline.OfflineFilesInjector.injectDialogFactory(target, folderMenuItemsBuilder3Provider.get());
      app.files.content.fragment.ContentFragmentSetters.setSettings(target, appPreferencesProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderMenu(target, folderMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setMemberActionsDispatcherFactory(target, memberActionsViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTaskStatesUpdater(target, taskStatesUpdaterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTabViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionMenuItems(target, actionMenuItemsProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileMenu(target, fileMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionDispatcherFactory(target, actionViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setEventBus(target, fileTaskMonitorProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setItemRouter(target, folderContentListPresenterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileRouter(target, fileRouterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderRouter(target, folderRouterProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectFileUploadDownloadManager(target, fileUploadDownloadManagerProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectViewModel(target, tabsViewModelProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectActionViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectDataSource(target, taskManagerProvider.get());
    }

    /**
     * This fragment gets three own members and the base-content members, but not the
     * ContentFragmentSetters ones.
     */
    @Override
    public void inject(files.content.folder.FolderContentFragment target) {
      files.content.folder.FolderContentMembersInjector.injectMessageHandler(target, progressListenerProvider.get());
      files.content.folder.FolderContentMembersInjector.injectContentLoader(target, sourceMapperProvider.get());
      files.content.folder.FolderContentMembersInjector.injectEventLogger(target, sourceRepositoryProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectFileUploadDownloadManager(target, fileUploadDownloadManagerProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectViewModel(target, tabsViewModelProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectActionViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectDataSource(target, taskManagerProvider.get());
    }

    /**
     * FavoriteContentFragment has no injector calls of its own; it takes only the shared setters
     * and base members.
     */
    @Override
    public void inject2(app.home.favorites.FavoriteContentFragment target) {
      app.files.content.fragment.ContentFragmentSetters.setSettings(target, appPreferencesProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderMenu(target, folderMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setMemberActionsDispatcherFactory(target, memberActionsViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTaskStatesUpdater(target, taskStatesUpdaterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTabViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionMenuItems(target, actionMenuItemsProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileMenu(target, fileMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionDispatcherFactory(target, actionViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setEventBus(target, fileTaskMonitorProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setItemRouter(target, folderContentListPresenterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileRouter(target, fileRouterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderRouter(target, folderRouterProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectFileUploadDownloadManager(target, fileUploadDownloadManagerProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectViewModel(target, tabsViewModelProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectActionViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectDataSource(target, taskManagerProvider.get());
    }

    /**
     * The presenter gets eight own members before the shared blocks; when a base field changes,
     * every method here that repeats those blocks needs the same change.
     */
    @Override
    public void inject2(app.folder.content.presenter.FolderContentPresenter target) {
      app.folder.content.presenter.ContentMembersInjector.injectDispatcher(target, analyticsTrackerProvider.get());
      app.folder.content.presenter.ContentMembersInjector.injectTracker(target, sortableFolderMenuProvider.get());
      app.folder.content.presenter.ContentMembersInjector.injectRouter(target, folderMenuItemsBuilder2Provider.get());
      app.folder.content.presenter.ContentMembersInjector.injectPresenter(target, eventViewModelFactoryProvider.get());
      app.folder.content.presenter.ContentMembersInjector.injectFolder(target, folderMapperProvider.get());
      app.folder.content.presenter.ContentMembersInjector.injectSession(target, userSession2Provider.get());
      app.folder.content.presenter.ContentMembersInjector.injectResources(target, workspaceMapperProvider.get());
      app.folder.content.presenter.ContentMembersInjector.injectViewModelFactory(target, contentViewModelFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setSettings(target, appPreferencesProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderMenu(target, folderMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setMemberActionsDispatcherFactory(target, memberActionsViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTaskStatesUpdater(target, taskStatesUpdaterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTabViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionMenuItems(target, actionMenuItemsProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileMenu(target, fileMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionDispatcherFactory(target, actionViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setEventBus(target, fileTaskMonitorProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setItemRouter(target, folderContentListPresenterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileRouter(target, fileRouterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderRouter(target, folderRouterProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectFileUploadDownloadManager(target, fileUploadDownloadManagerProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectViewModel(target, tabsViewModelProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectActionViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectDataSource(target, taskManagerProvider.get());
    }

    /**
     * app.recent.ui.RecentFilesFragment, a different class from the recent files fragment injected
     * above, gets ten own members before the shared blocks.
     */
    @Override
    public void inject(app.recent.ui.RecentFilesFragment target) {
      app.recent.ui.RecentFilesFragmentInjector.setFileRepository(target, analyticsTrackerProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setTracker(target, serverNameProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setWorkspaceProvider(target, contentPickerViewModelFactoryProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setLifecycleHandler(target, fileRouterProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setFileActions(target, fileMenuProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setViewSetter(target, fileStorageProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setFilterCallback(target, fileSystemMetaDataMapperProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setPresenterFactory(target, recentsViewModelFactoryProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setPickerSelection(target, recentsMenuBuilderProvider.get());
      app.recent.ui.RecentFilesFragmentInjector.setMenuHandler(target, folderContentListPresenterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setSettings(target, appPreferencesProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderMenu(target, folderMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setMemberActionsDispatcherFactory(target, memberActionsViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTaskStatesUpdater(target, taskStatesUpdaterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setTabViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionMenuItems(target, actionMenuItemsProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileMenu(target, fileMenuProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileActionPresenterFactory(target, fileActionPresenterFactoryProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setActionDispatcherFactory(target, actionViewModelProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setEventBus(target, fileTaskMonitorProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setItemRouter(target, folderContentListPresenterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFileRouter(target, fileRouterProvider.get());
      app.files.content.fragment.ContentFragmentSetters.setFolderRouter(target, folderRouterProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectFileUploadDownloadManager(target, fileUploadDownloadManagerProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectViewModel(target, tabsViewModelProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectActionViewModelFactory(target, actionViewModelFactoryProvider.get());
      app.files.content.fragment.BaseContentMembersInjector.injectDataSource(target, taskManagerProvider.get());
    }
  }

  /**
   * setMemberModule supplies the SelneRaFactory used by the manage-members view model; build()
   * does not check it.
   */
  public final class MemberComponentBuilderImpl implements app.di.screens.selneRa.MemberComponent.MemberComponentBuilder {
    public app.di.members.SelneRaFactory selneRaFactory;
    public app.task.manager.base.StatusCallback statusCallback;
    public app.task.manager.base.ErrorCallback errorCallback;

    @Override
    public app.di.screens.selneRa.MemberComponent.MemberComponentBuilder setMemberModule(app.di.members.SelneRaFactory value) {
      this.selneRaFactory = value;
      return this;
    }

    @Override
    public app.di.screens.selneRa.MemberComponent.MemberComponentBuilder setStorageModule(app.task.manager.base.StatusCallback value) {
      this.statusCallback = value;
      return this;
    }

    @Override
    public app.di.screens.selneRa.MemberComponent.MemberComponentBuilder setNetworkModule(app.task.manager.base.ErrorCallback value) {
      this.errorCallback = value;
      return this;
    }

    @Override
    public app.di.screens.selneRa.MemberComponent build() {
      return new MemberComponentImpl(selneRaFactory, statusCallback, errorCallback);
    }
  }

  public final class MemberComponentImpl implements app.di.screens.selneRa.MemberComponent {
    public final app.di.members.SelneRaFactory selneRaFactory;
    public final app.task.manager.base.StatusCallback statusCallback;
    public final app.task.manager.base.ErrorCallback errorCallback;
    public Provider<app.folder.members.MembersViewModel> membersViewModelProvider;
    public Provider<app.folder.members.MembersViewModelFactory> membersViewModelFactoryProvider;

    MemberComponentImpl(app.di.members.SelneRaFactory selneRaFactory, app.task.manager.base.StatusCallback statusCallback, app.task.manager.base.ErrorCallback errorCallback) {
      this.selneRaFactory = selneRaFactory;
      this.statusCallback = statusCallback;
      this.errorCallback = errorCallback;
      // Built over the supplied factory, the member service, the member and role mappers and the
      // avatar source.
      this.membersViewModelProvider = new app.di.members.MembersViewModelProvider(selneRaFactory, memberServiceProvider, memberMapperProvider, userRoleMapperProvider, avatarSourceProvider);
      this.membersViewModelFactoryProvider = new app.folder.members.MembersViewModelFactoryProvider(membersViewModelProvider);
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite.InviteMemberActivity target) {
      // Invite takes only outer-scope objects; the supplied factory serves the manage screen
      // below.
      app.selnera.invite.InviteMemberInjector.injectViewModelFactory(target, inviteMembersViewModelFactoryProvider.get());
      app.selnera.invite.InviteMemberInjector.injectSession(target, userSession2Provider.get());
      app.selnera.invite.InviteMemberInjector.injectRoleSource(target, avatarSourceProvider.get());
      app.selnera.invite.InviteMemberInjector.injectUserRoleMapper(target, userRoleMapperProvider.get());
    }

    @Override
    public void inject(com.garrito.kiteworks.presentation.cleanPresentation.selnera.manage.ManageMemberActivity target) {
      // Manage gets this instance's members factory and the base session.
      app.folder.members.ManageMemberInjector.injectPresenter(target, membersViewModelFactoryProvider.get());
      app.folder.members.ManageMemberInjector.injectSession(target, userSessionProvider.get());
    }
  }

  /**
   * Holds no state; the alerts list gets the prefs session, menu consumer, list factory, analytics
   * and server name.
   */
  public final class AlertItemInjectorImpl implements app.di.injector.alert.AlertItemInjector {

    AlertItemInjectorImpl() {
    }

    @Override
    public void inject(alerts.list.AlertsListFragment target) {
      alerts.list.AlertsListFragmentInjector.setAccountPrefsDataSource(target, userSession2Provider.get());
      alerts.list.AlertsListFragmentInjector.setAlertsMenuConsumer(target, alertsMenuConsumerProvider.get());
      alerts.list.AlertsListFragmentInjector.setAlertsViewModelFactory(target, alertsViewModelFactoryProvider.get());
      alerts.list.AlertsListFragmentInjector.setAnalyticsService(target, analyticsTrackerProvider.get());
      alerts.list.AlertsListFragmentInjector.setAnalyticsSourceProvider(target, serverNameProvider.get());
    }
  }

  /**
   * Holds no state; the search host gets a new SearchAlertFragmentFactory on each inject.
   */
  public final class AlertListInjectorImpl implements app.di.injector.alert.AlertListInjector {

    AlertListInjectorImpl() {
    }

    @Override
    public void inject(app.alerts.search.tabs.AlertSearchHostFragment target) {
      app.alerts.search.tabs.AlertSearchHostFragmentInjector.setSearchAlertsFragmentFactory(target, searchAlertFragmentFactoryProvider.get());
    }
  }
}
