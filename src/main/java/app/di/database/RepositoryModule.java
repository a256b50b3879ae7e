/*
 * Builds the database-layer caches and the repositories layered on them. The FileCache and
 * FolderCache bindings come in pairs that wrap the same DAOs and differ only in the string tag
 * given as their last argument. AlertDataSourceRouter combines two FolderCache instances.
 * TimestampCache and FileMetaCache feed provideFileRepository, whose result, together with
 * FileMetaCache and FileStorage, feeds provideFileUploader. The module has no fields, and every
 * method constructs a new object on each call.
 */
package app.di.database;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.service.workspace.SyncManager;

import api.core.request.params.ApiVersion;
import app.alert.ApiRecentsRepository;
import app.alert.DbRecentsRepository;
import app.alerts.repository.AlertDataSourceRouter;
import app.alerts.repository.FileMetaDataDao;
import app.alerts.repository.RecentDao;
import app.alerts.dao.FileDao;
import app.alerts.dao.FileSystemMetaDataDao;
import app.alerts.dao.FolderDao;
import app.alerts.dao.RecentFileDao;
import app.alerts.dao.RecentFolderDao;
import app.data.observer.FileEntityObserver;
import app.data.observer.FolderObserver;
import app.data.EapiDateFormatter;
import app.data.KWRecentRepository;
import app.storage.files.EncryptedFileDataSource;
import app.session.UserSession;
import app.account.repo.FileRepository;
import app.alert.store.FileCache;
import app.alert.store.FileMetaCache;
import app.alert.store.FileSyncCache;
import app.alert.store.FolderCache;
import app.alert.store.TimestampCache;
import app.platform.NetworkMonitor;
import app.api.remote.RecentItemsApi;
import app.storage.files2.FileStorage;
import app.events.FileUploader;
import app.events.FileUploaderImpl;
import app.events.folder.FolderRepository;
import app.events.file.EventBus;
import app.session.files.LocalFileStore;
import app.session.dispatch.SessionController;
import app.file.core.FileUploadDownloadManager;
import app.ui.common.MailSettings;

public class RepositoryModule {

    public FileCache provideKpStore(SupportSQLiteDatabase db, FileDao fileDao, FileEntityObserver observers) {
        // Builds the fully qualified app.alerts.repository.FileDao, a different class from the
        // imported app.alerts.dao.FileDao it receives. The "kp" tag is the only thing that
        // separates this store from provideAcfsStore.
        return new app.alerts.repository.FileDao(db, fileDao, observers, "kp");
    }

    public FolderCache provideKpCache(SupportSQLiteDatabase db, FileDao fileDao, FolderDao folderDao, FolderObserver folderObservers) {
        // Same shape as provideAcfsCache; only the final "kp" argument differs.
        return new app.alerts.repository.FolderDao(db, fileDao, folderDao, folderObservers, "kp");
    }

    public AlertDataSourceRouter provideDualCache(FolderCache personalCache, FolderCache enterpriseCache) {
        // Passes personalCache first and enterpriseCache second. Both have the type FolderCache,
        // so argument order is the only thing keeping them apart here.
        return new AlertDataSourceRouter(personalCache, enterpriseCache);
    }

    public FileCache provideAcfsStore(SupportSQLiteDatabase db, FileDao fileDao, FileEntityObserver observers) {
        return new app.alerts.repository.FileDao(db, fileDao, observers, "acfs");
    }

    public FolderCache provideAcfsCache(SupportSQLiteDatabase db, FileDao fileDao, FolderDao folderDao, FolderObserver folderObservers) {
        return new app.alerts.repository.FolderDao(db, fileDao, folderDao, folderObservers, "acfs");
    }

    public TimestampCache provideTimestampCache(SupportSQLiteDatabase db, RecentFileDao fileRecentDao, RecentFolderDao folderRecentDao) {
        // Combines the recent-file and recent-folder DAOs behind a single TimestampCache that uses
        // the same database handle.
        return new RecentDao(db, fileRecentDao, folderRecentDao);
    }

    public FileMetaCache provideFileMetaCache(SupportSQLiteDatabase db, FileSystemMetaDataDao dao) {
        // Callers receive an app.alerts.repository.FileMetaDataDao that wraps the injected
        // FileSystemMetaDataDao. FileMetaCacheFactory reaches this method.
        return new FileMetaDataDao(db, dao);
    }

    public RecentItemsApi provideOfflineFileApi(FileKWMapper fileKWMapper, FolderKWMapper folderKWMapper, EapiDateFormatter eapiDateFormatter) {
        // Builds KWRecentRepository from two mappers and the date formatter. It reaches
        // provideFileRepository as offlineFileApi and is used only on the ApiRecentsRepository
        // branch.
        return new KWRecentRepository(fileKWMapper, folderKWMapper, eapiDateFormatter);
    }

    public FileRepository provideFileRepository(TimestampCache timestampCache,
                                             FileMetaCache fileMetaCache,
                                             FileSyncCache fileSyncCache,
                                             SessionController sessionController,
                                             SyncManager syncManager,
                                             RecentItemsApi offlineFileApi,
                                             EventBus eventBus) {
        // The session is read once, when the binding is resolved, so the chosen repository type
        // stays fixed for that instance even if the session later changes.
        UserSession session = sessionController.getCurrentSession();
        // Without a session, or from API version 15 on, the database-backed repository is used
        if (session == null) {
            return new DbRecentsRepository(timestampCache, fileMetaCache, fileSyncCache);
        } else if (ApiVersion.fromValue(session.getTokenData().getApiVersion()).isAtLeast(ApiVersion.VERSION_15)) {
            // fromValue converts the raw version from the token data before comparing. Example: a
            // token reporting 15 takes this branch, while one reporting 14 falls through to
            // ApiRecentsRepository.
            return new DbRecentsRepository(timestampCache, fileMetaCache, fileSyncCache);
        } else {
            // Only this branch uses syncManager, offlineFileApi and eventBus. The database-backed
            // branches ignore them, although they are still injected.
            return new ApiRecentsRepository(syncManager, offlineFileApi, fileMetaCache, fileSyncCache, eventBus);
        }
    }

    public FileUploader provideFileUploader(FileStorage fileStorage,
                                                 FileMetaCache fileMetaCache,
                                                 Context context,
                                                 FileUploadDownloadManager fileUploadDownloadManager,
                                                 FileRepository fileRepository,
                                                 NetworkMonitor networkMonitor,
                                                 FolderRepository folderRepository,
                                                 FolderRepository folderRepository2,
                                                 MailSettings mailSettings) {
        // Arguments go through in parameter order, so folderRepository and folderRepository2,
        // which share the type FolderRepository, reach their constructor slots by position alone.
        return new FileUploaderImpl(fileStorage,
                fileMetaCache,
                context,
                fileUploadDownloadManager,
                fileRepository,
                networkMonitor,
                folderRepository,
                folderRepository2,
                mailSettings);
    }

    public FileStorage provideFileStorage(
        UserSession session,
        Context context,
        LocalFileStore fileStore
    ) {
        // Takes the UserSession as an injected value rather than asking SessionController, so it
        // has no null-session branch like provideFileRepository.
        return new EncryptedFileDataSource(session, context, fileStore);
    }
}
