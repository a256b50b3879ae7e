package com.garrito.kiteworks.presentation.cleanPresentation.docprovider;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.AccountEntity;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.FolderPropertiesEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.EcCredentialsActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.web_auth.EcWebAuthActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity;

import app.session.UserSession;
import app.session.dispatch.SessionController;
import app.session.dispatch.SessionEventListener;
import app.session.events.SessionEvent;
import app.session.prefs.AccountRepository;
import app.di.ComponentHolder;
import app.di.component.AppComponent;
import app.alert.store.FileMetaCache;
import app.storage.files2.FileStorage;
import app.analytics2.AnalyticsTracker;
import app.analytics.headers.ServerName;
import app.download.content.FileSyncService;
import app.events.FileHandlerProvider;
import app.events.FileSortOrder;
import app.events.FileUploader;
import app.events.WorkspaceHandlerProvider;
import app.source.repo.SourceRepository;
import security.fingerprint.FingerprintAuthService;
import app.file.core.FileUploadDownloadManager;
import app.android.provider.FileDownloader;
import app.android.provider.LoadingMatrixCursor;
import app.android.provider.UriAccessGranter;
import app.mapper.FileMapper;
import app.mapper.FileSystemMetaDataMapper;
import app.mapper.WorkspaceMapper;
import app.file.FolderContentLoader;
import app.file.LoadMode;
import app.file.SourcesLoader;
import app.logging.AppLogger;
import app.notifications.ItemState;
import app.notifications.NotificationHelper;
import app.presentation.docprovider.DocumentProviderUtils;
import app.task.core.Task;
import app.task.core.TaskTag;
import app.task.oneshot.OneShotTask;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTaskConfig;
import app.ui.common.FileUtils;
import app.util.StreamUtils;
import task.binding.TaskCoordinator;
import task.binding.TaskExecutionBuilder;
import task.binding.callback.ErrorCallback;
import task.binding.callback.SuccessCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

@TargetApi(19)
public class DocProvider extends DocumentsProvider implements SessionEventListener
{
    /**
     * Built from the same authority string used with buildChildDocumentsUri; a notifyChange on it
     * makes the system call queryRoots again.
     */
    public static final Uri ROOTS_URI = DocumentsContract.buildRootsUri("com.garrito.kiteworks.document.provider");

    @Inject
    public TaskCoordinator                  loaderManager;
    @Inject
    public WorkspaceHandlerProvider      documentRepository;
    @Inject
    public FileHandlerProvider            workspaceRepository;
    @Inject
    public SourceRepository           sourceProvider;
    @Inject
    public FileUploader                   fileUploader;
    @Inject
    public FileStorage                     fileStorage;
    @Inject
    public WorkspaceMapper                 sessionStore;
    @Inject
    public FileMapper                  fileDownloader;
    @Inject
    public FileSystemMetaDataMapper        pathResolver;
    @Inject
    public FileUploadDownloadManager       sessionCache;
    @Inject
    public app.session.prefs.UserSession                 serverSettings;
    @Inject
    public UriAccessGranter                authCallback;
    @Inject
    public AnalyticsTracker             analytics;
    @Inject
    public ServerName eventTracker;
    @Inject
    public FileSyncService notificationHelper;
    @Inject
    public FingerprintAuthService          accountPolicy;
    @Inject
    public FileMetaCache                offlineCache;
    @Inject
    public AccountRepository    accountRepository;
    @Inject
    public NotificationHelper              intentNotifier;

    /**
     * Row for the root document, built in onCreate and added by queryDocument for the root id, so
     * its values must follow the column order of DEFAULT_DOCUMENT_PROJECTION.
     */
    public Object[]                rootRowData;
    /**
     * Set only after injection has run, so a true value means the injected fields are usable;
     * ensureSession reads it to decide whether login is needed.
     */
    public boolean                 hasSession;
    /**
     * Main-looper handler: toasts are posted through it because provider calls arrive on binder
     * threads, and openDocument passes it to ParcelFileDescriptor.open so close listeners run on
     * the main thread.
     */
    public Handler                 mainHandler;
    /**
     * Insertion-ordered map from folder id to the isDataLoaded value of that folder's last
     * successful load; key presence means a load finished, and cacheChildrenAndNotify relies on
     * the insertion order to drop later entries.
     */
    public Map<String,Boolean>     folderContentStatus;
    /**
     * Child-documents uri of the last query that stopped for login or an unsupported account;
     * onActivityEvent notifies it so the waiting picker asks again.
     */
    public Uri pendingChildrenUri;
    public SessionController       sessionManager;
    /**
     * Starts empty so the first listed folder is always tracked; re-queries of the same folder,
     * such as those triggered by loader notifications, do not log another open event.
     */
    public String                  lastOpenedFolderId = "";

    @Override
    public void onSessionEvent(@NonNull SessionEvent event)
    {
        getContext().getContentResolver()
                        .notifyChange(ROOTS_URI, null);
    }

    @Override
    public void onActivityEvent(@NonNull UserSession session)
    {
        ComponentHolder.getCoreComponent(session)
                       .getProviderInjector()
                       .inject(this);
        hasSession = true;
        getContext().getContentResolver()
                    .notifyChange(ROOTS_URI, null);
        if (pendingChildrenUri != null)
        {
            getContext().getContentResolver()
                        .notifyChange(pendingChildrenUri, null);
        }
    }



    /**
     * Returns false, after posting an alert notification, when the server settings disable the
     * provider or the user is mail-only; callers then return their cursor without content.
     */
    public final boolean ensureAccountSupported()
    {
        if (!serverSettings.isDocumentProviderEnabled())
        {
            Intent intent = AccountsActivity.createNotificationIntent(getContext(), ItemState.Active.INSTANCE.getValue());
            intentNotifier.showAlert(intent,
                    getContext().getString(R.string.docProvider_not_supported_message),
                    getContext().getString(R.string.docProvider_not_supported_action));
            return false;
        }
        if (serverSettings.isMailOnlyUser())
        {
            Intent intent = AccountsActivity.createNotificationIntent(getContext(), ItemState.Active.INSTANCE.getValue());
            intent.setClassName("not_exists", "not_exists");
            intentNotifier.showAlert(intent,
                    getContext().getString(R.string.docProvider_access_denied_message),
                    null);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a login flow was launched and the caller must stop; false means the
     * caller may go on, either with an injected session or after synchronously opening the stored
     * active account.
     */
    public final boolean ensureSession()
    {
        if (hasSession)
        {
            if (authCallback != null)
            {
                // With a live session, the calling app's package is handed to authCallback before
                // the query proceeds.
                authCallback.grantAccess(getCallingPackage());
            }
            return false;
        }
        AccountEntity activeAccount = null;
        // The first account flagged active, in repository order, is used; with none, the code
        // falls through to the login flow.
        List<AccountEntity> accountEntities = accountRepository.getAccounts();
        for (AccountEntity accountEntity : accountEntities)
        {
            if (accountEntity.isActive())
            {
                activeAccount = accountEntity;
                break;
            }
        }

        // A stored active account that is past first run and not waiting on fingerprint is opened
        // directly. The session arrives later through onActivityEvent, which injects fields and
        // sets hasSession; until then the account's first-run flag is read through accountPolicy.
        if (activeAccount != null && !accountPolicy.canUseFingerprint(activeAccount) && !accountPolicy.isFingerprintReady(activeAccount))
        {
            // openSession is blocked on, holding the binder thread, only when no session is
            // current; the returned session is not kept here and reaches this class through
            // onActivityEvent.
            if (sessionManager.getCurrentSession() == null)
            {
                sessionManager.openSession(activeAccount.getAccountId()).blockingGet();
            }
            return false;
        }

        // Built with no handler, so onReceiveResult runs on whichever thread delivers the result
        // rather than on the main looper.
        ResultReceiver receiver = new ResultReceiver(null)
        {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData)
            {
                super.onReceiveResult(resultCode, resultData);
                if (resultCode == Activity.RESULT_OK && resultData != null)
                {
                    // The login activity hands back the chosen account id under
                    // "key_result_account".
                    String accountId = resultData.getString("key_result_account");

                    // The session is opened on the io scheduler; the subscribers only log, since
                    // the provider learns of the new session through onActivityEvent.
                    sessionManager.openSession(accountId)
                                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                  .subscribe(this::onSessionCreated, this::onSessionCreationFailed);
                }
                else
                {
                    // A cancelled or empty login result opens nothing, so queries keep returning
                    // empty cursors until ensureSession runs again and launches another login.
                    AppLogger.info("DocProvider: Auth was discarded. need to show empty");
                }
            }

            private void onSessionCreationFailed(final Throwable throwable)
            {
                AppLogger.info("DocProvider: Session creation failed");
            }

            private void onSessionCreated(final UserSession s)
            {
                AppLogger.info("DocProvider: Session created successfully");
            }
        };
        // Only the receiver and the active item state are passed; the other login options are left
        // null or false.
        Intent loginIntent = AccLoginActivity.createIntent(getContext(),
                receiver,
                null,
                null,
                false,false,null,
                ItemState.Active.INSTANCE.getValue(),
                null);
        launchAuthIntent(loginIntent);
        return true;
    }

    public final void launchAuthIntent(final Intent loginIntent)
    {
        // NEW_TASK is needed because the provider's context is not an Activity; CLEAR_TASK and
        // EXCLUDE_FROM_RECENTS keep the login screen in its own task, out of the recents list.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // Newer Android versions block background activity starts, so a notification is shown instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            intentNotifier.showAlert(loginIntent,
                    getContext().getString(R.string.docProvider_authorization_needed_message),
                    getContext().getString(R.string.docProvider_authorization_needed_action));
        }
        else
        {
            getContext().startActivity(loginIntent);
        }
    }

    @Override
    public boolean onCreate()
    {
        folderContentStatus = new LinkedHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        AppComponent appComponent = ComponentHolder.getAppComponent(getContext());
        accountRepository = appComponent.getAccountRepository();
        appComponent.getSecurePreferencesFactory();
        intentNotifier = appComponent.getNotificationHelper();
        accountPolicy = appComponent.getFingerprintAuthService();
        sessionManager = appComponent.getSessionController();
        // Registering as a listener means a session opened later still reaches onActivityEvent and
        // fills the injected fields.
        sessionManager.addListener(this);
        UserSession session = sessionManager.getCurrentSession();
        if (session != null)
        {
            ComponentHolder.getCoreComponent(session)
                           .getProviderInjector()
                           .inject(this);
            hasSession = true;
        }
        // Same root id that queryRoots advertises as both root id and document id, so the picker
        // can resolve the root document.
        rootRowData = new Object[]{
                "com.garrito.kiteworks_root",
                DocumentsContract.Document.MIME_TYPE_DIR,
                getContext().getString(R.string.app_name),
                null,
                2,
                null,
                null,
                R.mipmap.ic_launcher
        };
        return true;
    }

    @Override
    public ParcelFileDescriptor openDocument(final String documentId,
                                             final String mode,
                                             final CancellationSignal signal) throws FileNotFoundException
    {

        Runnable showAuthorizationRequired = this::showAuthPromptToast;
        if (ensureSession())
        {
            mainHandler.post(showAuthorizationRequired);
            throw new FileNotFoundException("Authorization required");
        }


        AppLogger.info("Doc provider: openDocument id = " + documentId);

        // accessMode holds ParcelFileDescriptor mode bits derived from the client's mode string
        // and is passed unchanged to ParcelFileDescriptor.open.
        final int accessMode = DocumentProviderUtils.modeToFlags(mode);
        String[] split = DocumentProviderUtils.splitPath(documentId);
        String category = split[0];
        String accountExternalId = split[1];
        String fileExternalId = split[2];
        boolean enterprise = category.equals("kp");
        // In ParcelFileDescriptor's constants, MODE_READ_WRITE includes the MODE_WRITE_ONLY bit,
        // so "rw" takes the write path just as "w" does; only read-only opens count as local.
        final boolean localMode = (ParcelFileDescriptor.MODE_WRITE_ONLY & accessMode) == 0;

        FileEntity file;

        // Taken before the server call; the 30-second age test on placeholder temp files measures
        // against it.
        long current = new Date().getTime();
        try
        {
            AppLogger.info("Doc provider: Looking for file on the server -> " + fileExternalId);
            file = documentRepository.getWorkspaceHandlerFor(enterprise)
                                                        .getFile(accountExternalId,
                                                                fileExternalId,
                                                                !enterprise);
        }
        catch (Exception e)
        {
            // Unauthorized errors show the toast and let the session controller react, but the
            // open still fails with FileNotFoundException.
            if (e instanceof UnauthorizedExceptionEntity)
            {
                mainHandler.post(showAuthorizationRequired);
                sessionManager.handleUnauthorizedDefault((UnauthorizedExceptionEntity) e);
            }
            String message = (e.getMessage() == null ? "" : e.getMessage());
            // Only this exact message gets the connection toast; other failures are only logged.
            if (message.equals("Connection to server error"))
            {
                mainHandler.post(this::showConnectionErrorToast);
            }
            AppLogger.logException(e);
            throw new FileNotFoundException("Can not get file data " + message);
        }
        // Checked for reads as well as writes; a null file, meaning no server copy, skips the
        // check.
        if(file != null && !FileUtils.canEdit2(file, serverSettings.getCompanyName()))
        {
            mainHandler.post(this::showNoEditPermissionToast);
            throw new FileNotFoundException("Can't open this file because it failed its privacy scan. Contact your administrator for assistance.");
        }



        try
        {
            // Reads and writes use different prefixes, so a read and a write of the same file
            // never share a temp file.
            String mechanism = localMode ? "temp_read_provider_file" : "temp_write_provider_file";
            String name = mechanism + "_" + category
                    + "_" + accountExternalId
                    + "_" + fileExternalId;
            // requireFlatName rejects separators and NUL, so an id part cannot name a path outside
            // the cache file's directory.
            final File temp = fileStorage.getCacheFile(requireFlatName(name));
            if(file == null)
            {
                AppLogger.info("DocProvider: file not found on the server. Creating a temp file to write in future -> " + fileExternalId);

                // A temp file only stays usable while it is empty and younger than 30 seconds
                if (temp.exists())
                {
                    // For example, a 0-byte placeholder created 10 seconds ago is kept and opened,
                    // while one that is 40 seconds old or already holds data is deleted, and the
                    // open fails with "File was deleted".
                    if ((temp.length() > 0 || current - temp.lastModified() > 30 * 1000))
                    {
                        temp.delete();
                    }
                }
                if(temp.exists())
                {
                    // The placeholder has no server file yet, so closing it uploads the contents
                    // as a new file under the parent id.
                    UploadOnCloseListener listener = new UploadOnCloseListener(accountExternalId, enterprise, fileExternalId, temp);
                    return ParcelFileDescriptor.open(temp, accessMode, mainHandler, listener);
                } else {
                    throw new FileNotFoundException("File was deleted");
                }
            }
            else
            {
                AppLogger.info("DocProvider: file was found on the server -> " + fileExternalId);
                // Reads and writes alike: a write's upload needs the file's original data.
                {

                    FileSystemMetaDataEntity
                            originalMetaData = file.getOriginalFileMetaData();

                    // With no local original content, FileDownloader's awaitFile blocks until the
                    // download ends; null is treated as failure.
                    if (originalMetaData == null)
                    {
                        AppLogger.info("DocProvider:  Download original content to open in 3rd app -> " + fileExternalId);
                        FileEntity downloadedFile = new FileDownloader(mainHandler,
                                getContext(),
                                file,
                                fileDownloader,
                                pathResolver,
                                intentNotifier,
                                workspaceRepository,
                                offlineCache).awaitFile();
                        if (downloadedFile != null)
                        {
                            analytics.trackFileEvent("file_ops_set_offline", downloadedFile.getId(), downloadedFile.getSize(), null);
                            file = downloadedFile;
                        }
                        else
                        {
                            throw new RuntimeException("Can't open existing file");
                        }
                        // Metadata is read again from the downloaded entity, whose original
                        // content is now available locally.
                        originalMetaData = file.getOriginalFileMetaData();
                    }

                    if (originalMetaData != null)
                    {
                        analytics.trackFileEvent("file_ops_open", file.getId(), file.getSize(), null);

                        // Decrypted original content is copied over the temp file on every
                        // open. A read's temp file is removed again when the client closes it.
                        try (InputStream stream = fileStorage.inputStream(originalMetaData))
                        {
                            try (OutputStream fos = new FileOutputStream(temp))
                            {
                                AppLogger.info("DocProvider:  Preparing decrypted content to open in 3rd app -> " + fileExternalId);
                                // The whole copy finishes before the descriptor is returned, so
                                // the client always sees the complete decrypted content.
                                StreamUtils.copyStreamCancellable(stream, fos, null);
                            }
                        }
                    }
                    else
                    {
                        throw new RuntimeException("Can't open existing file");
                    }

                }
                ParcelFileDescriptor.OnCloseListener listener = null;
                AppLogger.info("DocProvider:  Giving stream and listener to 3rd app for read/write the file -> " + fileExternalId);
                // Read opens get a listener that deletes the temp file; write opens get one that
                // uploads it as an update of this file.
                if(localMode)
                {
                    listener = new TempFileCleanupListener(temp);
                } else {
                    listener = new EditOnCloseListener(temp, file);
                }
                // Passing mainHandler makes the close listener run on the main looper, which lets
                // the listeners show toasts.
                return ParcelFileDescriptor.open(temp, accessMode, mainHandler, listener);
            }
        }
        catch (FileNotFoundException e)
        {
            AppLogger.logException(e);
            // FileNotFoundExceptions from inside the open, such as an invalid name or a missing
            // placeholder, are logged and then reported to the client with one generic message.
            throw new FileNotFoundException("No such file or directory");
        }
        catch (Exception e)
        {
            AppLogger.logException(e);
            // Other failures, including download and copy errors, reach the client as
            // RuntimeException carrying the cause's message.
            throw new RuntimeException("Can't open existing file " + e.getMessage());
        }
    }

    @Override
    public Cursor queryRoots(final String[] projection)
    {
        final LoadingMatrixCursor result = new LoadingMatrixCursor(DocumentProviderUtils.DEFAULT_ROOT_PROJECTION, 1);
        String title = getContext().getString(R.string.app_name);
        String userEmail = (sessionManager.getCurrentSession() != null && sessionManager.getCurrentSession()
                                                                                       .getUser()
                                                                                       .getEmail() != null ? sessionManager.getCurrentSession()
                                                                                                                           .getUser()
                                                                                                                           .getEmail() : null);
        result.addRow(new Object[]{
                "com.garrito.kiteworks_root",
                DocumentsContract.Root.FLAG_SUPPORTS_CREATE,
                R.mipmap.ic_launcher,
                title,
                "com.garrito.kiteworks_root",
                null,
                userEmail
        });
        return result;
    }

    @Override
    public Cursor queryRecentDocuments(final String rootId,
                                       final String[] projection) throws FileNotFoundException
    {
        return new MatrixCursor(DocumentProviderUtils.DEFAULT_DOCUMENT_PROJECTION);
    }

    @Override
    public Cursor queryDocument(final String documentId,
                                final String[] projection) throws FileNotFoundException
    {
        final LoadingMatrixCursor result = new LoadingMatrixCursor(DocumentProviderUtils.DEFAULT_DOCUMENT_PROJECTION, 1);
        boolean isRoot = TextUtils.equals(documentId, "com.garrito.kiteworks_root");
        if (isRoot)
        {
            result.addRow(rootRowData);
            // analytics is injected, so it stays null until a session exists.
            if (analytics != null)
            {
                analytics.trackModuleChange("file_provider", null);
            }
        }

        if (ensureSession())
        {
            // Remembers the child uri of this document so onActivityEvent can refresh it once
            // login completes.
            pendingChildrenUri = DocumentsContract.buildChildDocumentsUri("com.garrito.kiteworks.document.provider", documentId);
            return result;
        }

        if (!ensureAccountSupported())
        {
            return result;
        }

        if (TextUtils.equals(documentId, "com.garrito.kiteworks_root"))
        {
            return result;
        }
        else
        {
            final String[] split = DocumentProviderUtils.splitPath(documentId);
            final String category = split[0];
            final String accountExternalId = split[1];
            // A folder id has only two parts, so the file id is optional here.
            final String fileExternalId = split.length < 3 ? null : split[2];
            boolean enterprise = category.equals("kp");

            if (documentId.endsWith("/"))
            {
                FolderEntity folderEntity;
                try
                {
                    folderEntity = documentRepository.getWorkspaceHandlerFor(enterprise)
                                                              .getFolder(accountExternalId, false);
                }
                catch (Exception e)
                {
                    AppLogger.logException(e);

                    if (e instanceof UnauthorizedExceptionEntity)
                    {
                        sessionManager.handleUnauthorizedDefault((UnauthorizedExceptionEntity) e);
                    }
                    throw new FileNotFoundException("Cannot find document with id " + documentId);
                }
                result.addRow(DocumentProviderUtils.toRowValues(folderEntity));
            }
            else
            {
                // Only the name, enterprise flag and parent are set; the row's name is the file id
                // taken from the document id.
                WorkspaceEntity fileEntity = new FileEntity();
                fileEntity.setName(fileExternalId);
                fileEntity.setEnterprise(enterprise);
                fileEntity.setParentId(accountExternalId);
                result.addRow(DocumentProviderUtils.toRowValues(fileEntity));
            }
        }
        return result;
    }

    @Override
    public Cursor queryChildDocuments(String accountExternalId,
                                      String[] projection,
                                      String sortOrder)
    {
        final LoadingMatrixCursor result = new LoadingMatrixCursor(
                DocumentProviderUtils.DEFAULT_DOCUMENT_PROJECTION);
        final Uri uri = DocumentsContract.buildChildDocumentsUri("com.garrito.kiteworks.document.provider", accountExternalId);
        // Set before any early return, so every later notifyChange on this uri, from login or a
        // loader, makes the client re-query.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        if (ensureSession())
        {
            pendingChildrenUri = uri;
            // The loading flag is set so the picker shows progress until onActivityEvent notifies
            // the remembered uri.
            result.setLoading(true);
            return result;
        }

        if (!ensureAccountSupported())
        {
            // An unsupported account remembers the uri but is not marked as loading, since no load
            // will follow.
            pendingChildrenUri = uri;
            return result;
        }
        if (accountExternalId.equals("com.garrito.kiteworks_root"))
        {
            List<SourceEntity> sources;
            // The root key exists only after resetRootCache ran for a successful sources load;
            // then sources are read synchronously, falling back to the defaults on error. Without
            // the key, defaults are shown and an async load starts, and the re-query it triggers
            // takes this branch.
            if (folderContentStatus.containsKey("com.garrito.kiteworks_root"))
            {
                try
                {
                    sources = sourceProvider.getSources(false);
                }
                catch (Exception e)
                {
                    sources = sourceProvider.getDefaultSources();
                }
            }
            else
            {
                result.setLoading(true);
                sources = sourceProvider.getDefaultSources();
                SourcesLoader.Params params = SourcesLoader.createParams(true);
                // A random tag gives each query its own task instead of joining an earlier one.
                TaskExecutionBuilder sourcesLoader = loaderManager.createExecutionBuilder(
                        TaskTag.createWithRandomTag(SourcesLoader.class)
                                .build(),
                        this::createListLoader);
                sourcesLoader.setErrorCallback(
                        (ErrorCallback<OneShotTask.OneShotTaskConfig>) (exception, config) -> handleLoadError(uri, exception, config));
                sourcesLoader.setSuccessCallback((SuccessCallback<List>) list -> resetRootCache(uri, list));
                sourcesLoader.build().bindAndStart(params);

            }

            DocumentProviderUtils.addEntityRows(result, sources);
        }
        else
        {
            final String[] split = DocumentProviderUtils.splitPath(accountExternalId);
            final String category = split[0];
            final String folderExternalId = split[1];
            boolean enterprise = category.equals("kp");

            FolderEntity.Content content;

            try
            {
                // Synchronous fetch of the folder's content; on failure the cursor simply has no
                // rows while the background load continues.
                content = documentRepository.getWorkspaceHandlerFor(enterprise)
                                                         .fetchFolderContentRemote(folderExternalId,
                                                                 FileSortOrder.NAME_ASC);
            }
            catch (Exception e)
            {
                AppLogger.logException(e);
                content = null;
            }

            // Trace: on the first query the key is absent, so a REFRESH load starts. If that load
            // ends with isDataLoaded true, the re-query finds true and returns rows without
            // loading. If it ends false, a CONTENT load starts instead.
            boolean needRefresh = folderContentStatus.containsKey(folderExternalId);
            boolean loadingRunning = needRefresh && folderContentStatus.get(folderExternalId);
            if (content != null)
            {
                DocumentProviderUtils.addEntityRows(result, content.getAllChildren());
                // Folder analytics are logged only when the listed folder differs from the
                // previous one.
                if (!lastOpenedFolderId.equals(folderExternalId))
                {
                    lastOpenedFolderId = folderExternalId;
                    eventTracker.setValue("file_provider");
                    analytics.trackFolderEvent("file_ops_open", folderExternalId, null);
                }
            }
            if (loadingRunning)
            {
                return result;
            }
            result.setLoading(true);
            LoadMode loadMode = needRefresh ? LoadMode.CONTENT : LoadMode.REFRESH;

            FolderContentLoader.Params params = FolderContentLoader.createParams(
                    loadMode,
                    FileSortOrder.NAME_ASC,
                    folderExternalId,
                    enterprise,
                    false);
            TaskExecutionBuilder folderContentLoader = loaderManager.createExecutionBuilder(
                    TaskTag.createWithRandomTag(FolderContentLoader.class)
                           .build(),
                    this::createChildrenLoader);
            // On error the folder's state is left unchanged, so a re-query triggered by the error
            // starts another load.
            folderContentLoader.setErrorCallback(
                    (ErrorCallback<PaginationTaskConfig>) (exception, config) -> handleAuthError(folderExternalId, uri, exception, config));
            folderContentLoader.setSuccessCallback(
                    (SuccessCallback<PaginationOutput>) output -> cacheChildrenAndNotify(
                            folderExternalId,
                            uri,
                            output));
            folderContentLoader.build().bindAndStart(params);
        }
        return result;
    }

    /**
     * Throws for names containing '/', the platform separator or NUL. For example,
     * "temp_write_provider_file_kp_A1_a/b.txt" is rejected.
     */
    private static String requireFlatName(final String name) throws FileNotFoundException
    {
        if (name.indexOf('/') >= 0 || name.indexOf(File.separatorChar) >= 0 || name.indexOf('\0') >= 0)
        {
            throw new FileNotFoundException("Invalid file name");
        }
        return name;
    }

    private Task createChildrenLoader()
    {
        return new FolderContentLoader(documentRepository, sessionStore, sessionCache);
    }

    private void cacheChildrenAndNotify(String folderExternalId,
                                        Uri uri,
                                        PaginationOutput output)
    {
        if (folderContentStatus.containsKey(folderExternalId))
        {
            // Forget this folder and every folder cached after it
            boolean found = false;
            for (Iterator<String> it = folderContentStatus.keySet()
                                                          .iterator(); it.hasNext(); )
            {
                String id = it.next();
                if (!found && id.equals(folderExternalId))
                {
                    found = true;
                }
                if (found)
                {
                    it.remove();
                }
            }
        }
        folderContentStatus.put(folderExternalId, output.isDataLoaded());
        getContext().getContentResolver()
                    .notifyChange(uri, null);
    }

    private void handleAuthError(String folderExternalId,
                                 Uri uri,
                                 Exception exception,
                                 PaginationTaskConfig config)
    {
        if (exception instanceof ApiExceptionEntity)
        {
            ApiExceptionEntity error = (ApiExceptionEntity) exception;
            if (error.hasCode("ERR_AUTH_EC"))
            {
                Intent webEcOauth = (EcWebAuthActivity.createIntent(getContext(),
                        folderExternalId,
                        new UriNotifyReceiver(uri)));
                webEcOauth.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(webEcOauth);
                return;
            }
            if (error.hasCode("ERR_AUTH_EC_UPDATE_TOKEN"))
            {
                Intent webEcOauth = (EcCredentialsActivity.createLoginIntent(getContext(),
                        folderExternalId,
                        new UriNotifyReceiver(uri)));
                webEcOauth.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(webEcOauth);
                return;
            }
        }
        if (exception instanceof UnauthorizedExceptionEntity)
        {
            sessionManager.handleUnauthorizedDefault((UnauthorizedExceptionEntity) exception);
        }
        else
        {
            getContext().getContentResolver()
                        .notifyChange(uri, null);
        }
    }

    private Task createListLoader()
    {
        return new SourcesLoader(sourceProvider);
    }

    private void handleLoadError(final Uri uri,
                                 final Exception error,
                                 final OneShotTask.OneShotTaskConfig state)
    {
        if (error instanceof UnauthorizedExceptionEntity)
        {
            sessionManager.handleUnauthorizedDefault((UnauthorizedExceptionEntity) error);
        }
        else
        {
            getContext().getContentResolver()
                        .notifyChange(uri, null);
        }
    }

    private void resetRootCache(final Uri uri, final List<SourceEntity> sources)
    {
        folderContentStatus.clear();
        folderContentStatus.put("com.garrito.kiteworks_root", true);
        getContext().getContentResolver()
                    .notifyChange(uri, null);
    }


    private void showNoEditPermissionToast()
    {
        Toast.makeText(getContext(),
                "You have no permission to edit the file,\nmaybe the file is being scanned,\ntry again later.",
                Toast.LENGTH_LONG)
             .show();
    }

    private void showConnectionErrorToast()
    {
        Toast.makeText(getContext(), "Connection to server error", Toast.LENGTH_LONG)
             .show();
    }

    private void showAuthPromptToast()
    {
        Toast.makeText(getContext(), "Authorization required", Toast.LENGTH_LONG)
             .show();
    }

    private void showAuthRequiredToast()
    {
        Toast.makeText(getContext(), "Authorization required", Toast.LENGTH_LONG)
             .show();
    }

    @Override
    public String createDocument(final String documentId,
                                 final String mimeType,
                                 final String displayName) throws FileNotFoundException
    {
        if (ensureSession())
        {
            mainHandler.post(this::showAuthRequiredToast);
            throw new FileNotFoundException("Authorization required");
        }
        AppLogger.info(String.format("Doc provider: createDocument %s of type %S ",
                displayName,
                mimeType));
        String[] split = DocumentProviderUtils.splitPath(documentId);
        String category = split[0];
        String folderExternalId = split[1];
        boolean enterprise = category.equals("kp");
        // Blocks until the parent folder is fetched; the permission checks below depend on it.
        final FolderEntity parentInfo = (FolderEntity) documentRepository.getWorkspaceHandlerFor(enterprise)
                                                                    .getFolderObservable(true, folderExternalId)
                                                                    .blockingGet();
        boolean canAddFile = DocumentProviderUtils.canAddFileTo(parentInfo, serverSettings);
        boolean canAddFolder = DocumentProviderUtils.canAddFolderTo(parentInfo, serverSettings);
        try
        {
            if (TextUtils.equals(mimeType, DocumentsContract.Document.MIME_TYPE_DIR))
            {

                if (canAddFolder)
                {
                    String permission = parentInfo.getUserRoleEntry() == null ? null
                            : parentInfo.getUserRoleEntry()
                                        .getName();
                    analytics.trackFolderEvent("file_ops_create_folder", folderExternalId, permission);
                    FolderPropertiesEntity params = new FolderPropertiesEntity();
                    params.setName(displayName);
                    // The entity returned by updateFolder, called with the parent id and the new
                    // name, supplies the id of the created folder.
                    FolderEntity newlyCreated = documentRepository.getWorkspaceHandlerFor(enterprise)
                                                                            .updateFolder(folderExternalId,
                                                                                    params);
                    return DocumentProviderUtils.documentIdForFolder(newlyCreated);
                }
                throw new FileNotFoundException("No permissions to create folder inside " + folderExternalId);
            }
            else
            {

                if (canAddFile)
                {
                    Set<String> permissions = serverSettings.getExcludedFileExtensions();
                    // For example, "setup.exe" gives ".exe", and the file is refused when the
                    // server's excluded set contains it.
                    String extension = "." + FileUtils.getExtension(displayName);
                    // A display name whose "." + extension is in the server's excluded set is
                    // refused.
                    if (permissions.contains(extension))
                    {
                        throw new IllegalArgumentException("File type " + extension + " is disabled on server");
                    }
                    String mechanism = "temp_write_provider_file";
                    String name = mechanism + "_" + category
                            + "_" + folderExternalId
                            + "_" + displayName;
                    final File temp = fileStorage.getCacheFile(requireFlatName(name));
                    {
                        // Any older placeholder is replaced, so the new one is empty and freshly
                        // dated for openDocument's 30-second window.
                        if (temp.exists() && temp.isFile())
                        {
                            temp.delete();
                        }
                        temp.createNewFile();
                        return DocumentProviderUtils.joinPath(category, folderExternalId, displayName);
                    }
                }
                throw new FileNotFoundException("No permissions to create file inside " + folderExternalId);
            }
        }
        catch (Exception e)
        {
            if (e instanceof UnauthorizedExceptionEntity)
            {
                sessionManager.handleUnauthorizedDefault((UnauthorizedExceptionEntity) e);
            }
            // Every failure, including the excluded-extension IllegalArgumentException, reaches
            // the client as FileNotFoundException with the original message.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    /**
     * Close listener for read opens; it deletes the temp file whether or not the close reported an
     * error.
     */
    public static class TempFileCleanupListener implements ParcelFileDescriptor.OnCloseListener
    {
        public final File tempFile;

        public TempFileCleanupListener(final File tempFile)
        {
            this.tempFile = tempFile;
        }

        @Override
        public void onClose(final IOException e)
        {
            tempFile.delete();
            AppLogger.info("Doc Provider: reading is finished by 3rd app for temp file " + tempFile.getName());

        }
    }

    /**
     * Used for write opens of an existing file. On close, the temp contents are uploaded as an
     * update; a failed upload is told in a toast.
     */
    public class EditOnCloseListener implements ParcelFileDescriptor.OnCloseListener
    {
        public final File tempFile;
        public final FileEntity entity;

        public EditOnCloseListener(final File temp,
                                   final FileEntity file)
        {
            tempFile = temp;
            entity = file;
        }

        @Override
        public void onClose(final IOException e)
        {
            try
            {
                AppLogger.info("Doc Provider: writing is finished by 3rd app for file " + entity.getName());
                final FileSystemMetaDataEntity newMetaData;
                try (FileInputStream fis = new FileInputStream(tempFile))
                {
                    newMetaData = fileUploader.updateFile(entity.getOriginalFileMetaData(), fis, false);
                }
                analytics.trackFileEvent("file_ops_edit_in",
                        newMetaData.getFileId(),
                        newMetaData.getFileSize(),
                        null
                );
            }
            catch (Exception ex)
            {
                AppLogger.logException(ex);
                Toast.makeText(getContext(), R.string.error_cannot_upload_file, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Result receiver for the external auth screens. It is bound to the main looper and notifies
     * the stored uri only on RESULT_OK, so the listing reloads after a successful sign-in.
     */
    public class UriNotifyReceiver extends ResultReceiver
    {
        public Uri uri;

        public UriNotifyReceiver(Uri uri)
        {
            super(new Handler(Looper.getMainLooper()));
            this.uri = uri;
        }

        @Override
        public void onReceiveResult(final int resultCode, final Bundle resultData)
        {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == Activity.RESULT_OK)
            {
                getContext().getContentResolver()
                            .notifyChange(uri, null);
            }
        }
    }

    /**
     * Used for write opens of a document that exists only as a placeholder. On close, the temp
     * contents are uploaded as a new file; a failed upload is told in a toast.
     */
    public class UploadOnCloseListener implements ParcelFileDescriptor.OnCloseListener
    {
        public final String parentId;
        public final File tempFile;
        public final String fileId;
        public boolean     enterprise;

        public UploadOnCloseListener(final String accountExternalId,
                                     final boolean enterprise,
                                     final String fileExternalId,
                                     final File temp)
        {
            parentId = accountExternalId;
            tempFile = temp;
            fileId = fileExternalId;
            this.enterprise = enterprise;
        }

        @Override
        public void onClose(final IOException e)
        {
            try
            {
                final FileSystemMetaDataEntity newMetaData;
                try (FileInputStream fis = new FileInputStream(tempFile))
                {
                    newMetaData = fileUploader.addFileFromStream(parentId, enterprise,fileId, fis, false);
                }
                    // Removing the parent's state makes its next listing start a REFRESH load, so
                    // the new file appears.
                    folderContentStatus.remove(parentId);
                    analytics.trackFileEvent("file_ops_upload",
                            newMetaData.getFileId(),
                            newMetaData.getFileSize(),
                            null
                    );

            }
            catch (Exception ex)
            {
                AppLogger.logException(ex);
                Toast.makeText(getContext(), R.string.error_cannot_upload_file, Toast.LENGTH_LONG).show();
            }
        }

    }


}
