/*
 * Opens a file's local copy for other apps and can keep watching it so edits get uploaded back.
 * openFile maps the model to an entity, looks up the local file, builds a shareable Uri and, if
 * asked, calls monitorFile before the result arrives. On success it updates recentsRepository and
 * posts the Uri with the file id to uriResult. monitorFile writes the shared fileObserver and
 * lastModified fields, and every subscription is registered through rxTransformers.
 */
package app.openin

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.FileObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.repo.FileRepository
import app.events.FileUploader
import app.logging.AppLogger
import app.mapper.FileSystemMetaDataMapper
import app.platform.NetworkMonitor
import app.rateapp.StatefulViewModel
import app.storage.files2.FileStorage
import app.ui.common.rx.RxPresenter
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity
import com.garrito.kiteworks.presentation.android.provider.AccFileProvider
import app.model.FileMetaData as FileSystemMetaDataModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream

class OpenInViewModel(
        private val networkStateDataSource: NetworkMonitor,
        private val fileSystemMetaDataModelMapper: FileSystemMetaDataMapper,
        val fileSystemDataSource: FileStorage,
        val addFilesService: FileUploader,
        val recentsRepository: FileRepository,
        private val context: Context) : StatefulViewModel(networkStateDataSource) {

    init {
        AppLogger.info("OpenInViewModel init")
    }

    /**
     * Assigned only when a monitoring subscription starts, so reading it before any monitorFile
     * subscription throws UninitializedPropertyAccessException.
     */
    lateinit var fileObserver: FileObserver
    /**
     * Baseline modification time that onEvent compares against. It is publicly readable but
     * written only inside this class.
     */
    var lastModified: Long? = null
        private set
    /**
     * Written with postValue because results arrive off the main thread. The pair holds the
     * shareable Uri and the model's fileId.
     */
    private val uriResultLiveData = MutableLiveData<Pair<Uri, String>>()
    val uriResult: LiveData<Pair<Uri, String>>
        get() = uriResultLiveData

    // Watches the local copy and hands every change on disk to addFilesService.
    private fun monitorFile(file: File, entity: FileSystemMetaDataEntity) {
        // The baseline is taken once, at the start, and never refreshed. With a baseline of 1000,
        // an ATTRIB event that leaves the time at 1000 is dropped, a write that moves it to 2000
        // is emitted, and any later event at 2000 is emitted again.
        lastModified = file.lastModified()
        // Each emitted path is opened as a FileInputStream and passed to updateFile with the
        // entity. Errors are logged and swallowed by the empty error consumer, but any error still
        // ends the stream, so watching stops.
        rxTransformers.addDisposable(Observable.create(ObservableOnSubscribe<String> { emitter ->
            fileObserver = object : FileObserver(file.path, FileObserver.CLOSE_WRITE
                    or FileObserver.ATTRIB
                    or FileObserver.MOVE_SELF) {
                // Fires on FileObserver's own thread for close-after-write, attribute changes and
                // the watched file being moved.
                override fun onEvent(event: Int, path: String?) {
                    val newFileModifiedTime = file.lastModified()
                    if (lastModified == null || newFileModifiedTime != lastModified) {
                        emitter.onNext(file.path)
                    }
                }
            }
            fileObserver.startWatching()
            // Disposing the subscription or ending the stream calls stopWatching, so the watch
            // does not outlive the subscription.
            emitter.setCancellable {
                fileObserver.stopWatching()
            }
        })
                .map(OpenFileStream.instance)
                .map { addFilesService.updateFile(entity, it, false) }
                .doOnError { AppLogger.info("monitorFile ${file.path} error -> $it") }
                .compose(rxTransformers.observableOn(Schedulers.io()))
                .subscribe(EmptyResultConsumer.instance, Consumer<Throwable> { }))
    }

    fun openFile(fileSystemMetaDataModel: FileSystemMetaDataModel, shouldMonitor: Boolean) {
        val fileMetaData = fileSystemMetaDataModel

        // The mapped entity goes both to getLocalFile and to monitorFile, so the upload targets
        // the same entity that was opened.
        rxTransformers.subscribeSingle(Single.just(fileMetaData)
                .map(FunctionAdapter(fileSystemMetaDataModelMapper::toInput))
                .compose(rxTransformers.singleOn(Schedulers.io()))
                .map { Pair(fileSystemDataSource.getLocalFile(it), it) }
                .map {
                    // The File returned here is rebuilt from the Uri's path. onResult converts it
                    // again, and on N and later only its name is used.
                    val localFile = toShareableUri(it.first)
                    val result = File(localFile.path)
                    // Monitoring starts inside the pipeline, before onResult. It watches the real
                    // local file, not the File rebuilt from the Uri.
                    if (shouldMonitor) {
                        monitorFile(it.first, it.second)
                    }
                    result
                }
                ,
                object : RxPresenter.ResultCallback<File> {
                    override fun onResult(result: File) {
                        addToRecents(fileSystemMetaDataModel)
                        uriResultLiveData.postValue(Pair(toShareableUri(result), fileSystemMetaDataModel.fileId))
                    }
                },
                object : RxPresenter.ErrorCallback {
                    override fun onError(e: Throwable) {
                        // Errors go to the base view model's onError3 and nothing is posted to
                        // uriResult.
                        this@OpenInViewModel.onError3(e)
                    }
                })
    }

    /**
     * A provider Uri is used only when both the target SDK and the device are N (API 24) or newer.
     * Otherwise a file Uri is returned. Only the file name reaches buildUri, so the directory is
     * dropped, and a null file gives a null name.
     */
    private fun toShareableUri(file: File?): Uri {
        return if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AccFileProvider.UriFactory.buildUri(file?.name)
        } else {
            Uri.fromFile(file)
        }
    }

    private fun addToRecents(fileSystemMetaDataModel: FileSystemMetaDataModel) {
        // Runs on the io scheduler without holding up the Uri result, which is posted right after
        // this call.
        rxTransformers.subscribeCompletable(Completable.create {
            // The mapper carries the entity's original file id in the model's name.
            recentsRepository.removeFile(fileSystemMetaDataModel.name)
        }
                .compose(rxTransformers.completableOn(Schedulers.io()))
        )
    }

    /**
     * Opens one new stream per change event. A missing file raises FileNotFoundException, which
     * ends monitoring as described above.
     */
    private class OpenFileStream : Function<String, FileInputStream> {

        @Throws(Exception::class)
        override fun apply(localPath: String): FileInputStream {
            return FileInputStream(localPath)
        }

        companion object {
            val instance = OpenFileStream()
        }
    }

    /**
     * Discards what updateFile returns, because the upload is only run for its side effect.
     */
    private class EmptyResultConsumer : Consumer<FileSystemMetaDataEntity> {

        @Throws(Exception::class)
        override fun accept(fileSystemMetaDataEntity: FileSystemMetaDataEntity?) {
        }

        companion object {
            val instance = EmptyResultConsumer()
        }
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.info("OpenInViewModel cleared")
    }
}
