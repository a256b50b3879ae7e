/*
 * Downloads one file entity and blocks the calling thread until the download ends, then returns
 * the entity with its local metadata filled in. On Android Q and later it subscribes to the sync
 * service's progress stream and shows progress notifications. On older versions it starts a share
 * activity that reports back through onReceiveResult. Both paths record success or an exception in
 * the shared fields and then call signal(), which ends the wait in awaitFile.
 */
package app.android.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import app.logging.AppLogger
import app.download.state.FileLoadingState
import app.download.state.LoadingStatus
import app.events.FileHandlerProvider
import app.alert.store.FileMetaCache
import app.model.FileMetaData
import app.mapper.FileMapper
import app.mapper.FileSystemMetaDataMapper
import app.notifications.NotificationHelper
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FileDownloader(
        handler: Handler?,
        context: Context?,
        private val fileEntry: FileEntity,
        private val fileEntryModelMapper: FileMapper,
        private val fileSystemMetaDataModelMapper: FileSystemMetaDataMapper,
        private val docProviderNotificationRenderer: NotificationHelper,
        private val fileServiceFactory: FileHandlerProvider,
        private val fileSystemMetaDataDbDataSource: FileMetaCache
) : WaitableResultReceiver(handler, context) {

    /**
     * Set by the first awaitFile call, which enforces one use per instance.
     */
    private var started = false
    private var succeeded = false
    private var exception: ApiExceptionEntity? = null

    /**
     * These fields hold the last status, percent and bytesSize shown, so repeated progress can be
     * skipped. lastUpdateTime is then passed to the completion notification.
     */
    private var loadState: LoadingStatus? = null
    private var lastState = 0
    private var lastUpdateTime: Long = 0

    /**
     * Starts the download and blocks until it has finished or failed.
     */
    @Throws(ApiExceptionEntity::class)
    fun awaitFile(): FileEntity? {
        // A second call on the same instance throws instead of starting another download.
        if (this.started) throw UnsupportedOperationException("FileDownloader must be used at once")
        started = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            observeDownload()
        } else {
            launchShareActivity()
        }

        // If the wait is interrupted, the exception is only logged, and the result is read from
        // whatever the fields hold at that point.
        try {
            await()
        } catch (e: InterruptedException) {
            AppLogger.logException(e)
        }

        // On failure with a recorded exception, that exception is rethrown. On failure with none,
        // for example a non-API error or an interrupted wait, the method returns null.
        if (succeeded) {
            return fileEntry
        } else {
            exception?.let {
                throw it
            }
        }
        return null
    }

    private fun launchShareActivity() {
        val intent: Intent = DownloadContentToShareActivity.createFileIntent(
                context, fileEntryModelMapper.toOutput(fileEntry), this
        )

        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context. The
        // other flags open it as its own document task, kept out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    // Callback for launchShareActivity() goes here...
    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        super.onReceiveResult(resultCode, resultData)
        // Any result code other than RESULT_OK counts as failure.
        succeeded = resultCode == Activity.RESULT_OK

        if (succeeded) {
            val fileMetaData = resultData.getParcelable<FileMetaData>("result_data")
            fileEntry.originalFileMetaData = fileSystemMetaDataModelMapper.toInput(fileMetaData)
        } else {
            // If no exception is stored under the key, the field stays null, and awaitFile then
            // returns null.
            exception = resultData.getSerializable("result_exception") as ApiExceptionEntity?
        }

        // The signal comes after the fields are set, so awaitFile sees the final outcome.
        signal()
    }

    private fun observeDownload() {
        // The enterprise flag selects which sync service observes the file by id. Progress is
        // throttled to at most one item per 50 ms, keeping the latest, and the work runs on the IO
        // scheduler.
        fileServiceFactory.getFileSyncFor(fileEntry.isEnterprise)
                .observeFile(fileEntry.id)
                .throttleLatest(50, TimeUnit.MILLISECONDS)
                .doOnComplete(Action {
                    // set local file metadata (just saved)
                    fileEntry.originalFileMetaData = fileSystemMetaDataDbDataSource.findMetaData(fileEntry.parentId, fileEntry.name, false)
                    // Completion means the file was saved, so its metadata is looked up by parent
                    // id and name before success is signalled.
                    succeeded = true
                    docProviderNotificationRenderer.showDownloadCompleted(lastUpdateTime)
                    signal()
                })
                .doOnError(Consumer<Throwable> {
                    // The notification is closed out here; the error handler passed to subscribe
                    // records the failure and signals.
                    docProviderNotificationRenderer.showDownloadCompleted(lastUpdateTime)
                })
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<FileLoadingState> { fileLoadingState: FileLoadingState ->
                    if (lastState != fileLoadingState.percent || loadState == null || loadState !== fileLoadingState.loadingStatus) {
                        lastState = fileLoadingState.percent
                        loadState = fileLoadingState.loadingStatus
                        lastUpdateTime = fileLoadingState.bytesSize
                        docProviderNotificationRenderer.showProgress(fileLoadingState)
                    }
                }, Consumer<Throwable>() { throwable: Throwable ->
                    succeeded = false
                    // A throwable that is not an ApiExceptionEntity leaves exception null.
                    exception = throwable as? ApiExceptionEntity
                    signal()
                })
    }
}
