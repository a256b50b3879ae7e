/*
 * Exposes the download progress of a mail attachment or a file entry as LiveData, plus a one-shot
 * event with the file's stored metadata once the download finishes. Each load method creates the
 * shared loadingStateLiveData on its first call and posts PREPARING. It then subscribes to a
 * progress Flowable with io-scheduler work, and on later calls returns the same LiveData without
 * starting a new stream. Because both methods share that field, whichever runs first owns the
 * stream for the life of the view model. Stream errors are mapped by exceptionFactory and passed
 * to onError3.
 */
package app.attachment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alert.store.FileMetaCache
import app.data.ApiExceptionMapper
import app.download.state.FileLoadingState
import app.download.state.LoadingStatus
import app.events.FileHandlerProvider
import app.mail.service.MailService
import app.mapper.FileSystemMetaDataMapper
import app.model.FileItem
import app.model.FileMetaData
import app.model.MailAttachment
import app.model.MailMessage
import app.platform.NetworkMonitor
import app.rateapp.StatefulViewModel
import app.ui.livedata.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AttachmentViewModel internal constructor(networkMonitor: NetworkMonitor,
                                               private val mailsService: MailService,
                                               private val fileSystemMetaDataDbDataSource: FileMetaCache,
                                               private val localInfoModelMapper: FileSystemMetaDataMapper,
                                               private val fileServiceFactory: FileHandlerProvider,
                                               private val exceptionFactory: ApiExceptionMapper)
    : StatefulViewModel(networkMonitor) {

    /**
     * Null until the first load call; once set, neither load method subscribes again.
     */
    private var loadingStateLiveData: MutableLiveData<FileLoadingState?>? = null
    /**
     * Written only by loadMailAttachment; loadFileEntry posts its states without storing them
     * here.
     */
    private var state: FileLoadingState? = null
    /**
     * Fed only from the doOnComplete steps, so it gets a value only after a stream ends without
     * error.
     */
    private val localInfoSubject = SingleLiveEvent<FileMetaData?>()

    private fun postLocalInfo(m: FileMetaData) = localInfoSubject.postValue(m)

    val localInfo: SingleLiveEvent<FileMetaData?>
        get() = localInfoSubject

    fun loadMailAttachment(mail: MailMessage, attachment: MailAttachment): LiveData<FileLoadingState?> {
        if (loadingStateLiveData == null) {
            loadingStateLiveData =MutableLiveData()
            // Posted before subscribing, so observers see PREPARING before any progress state
            // arrives.
            loadingStateLiveData!!.postValue(FileLoadingState(LoadingStatus.PREPARING, false))
            // Adding the subscription to rxTransformers ties its disposal to the view model rather
            // than to the caller.
            rxTransformers.addDisposable(mailsService.downloadAttachment(mail.messageKey, attachment.title, attachment.name, attachment.parentId, attachment.sizeBytes)
                    .compose(rxTransformers.flowableSchedulers(Schedulers.io()))
                    .doOnComplete {
                        // Runs on normal completion only, not on error; the record is found by
                        // message key and the attachment's parentId, then mapped to FileMetaData.
                        val m: FileMetaData = localInfoModelMapper.toOutput(fileSystemMetaDataDbDataSource.findMetaData(mail.messageKey, attachment.parentId, false))
                        postLocalInfo(m)
                    }
                    .subscribe(
                            { a: FileLoadingState? ->
                                state = a
                                // postValue can be called from any thread, so this works whichever
                                // thread the composed schedulers deliver on.
                                loadingStateLiveData!!.postValue(state)
                            }) { throwable: Throwable -> onError3(exceptionFactory.toApiException(throwable as Exception)) })
        }
        // Later calls return this instance even when passed a different mail or attachment.
        return loadingStateLiveData!!
    }

    fun loadFileEntry(fileEntryModel: FileItem): LiveData<FileLoadingState?> {
        if (loadingStateLiveData == null) {
            loadingStateLiveData = MutableLiveData()
            loadingStateLiveData!!.postValue(FileLoadingState(LoadingStatus.PREPARING, false))
            // Wrapping the item in Single.just lets flatMapPublisher pick the sync handler from
            // isEnterprise and stream watchFile(file.id) progress.
            rxTransformers.addDisposable(Single.just(fileEntryModel)
                    .flatMapPublisher { file: FileItem -> fileServiceFactory.getFileSyncFor(file.isEnterprise).watchFile(file.id) }
                    .compose(rxTransformers.flowableSchedulers(Schedulers.io()))
                    .doOnComplete {
                        // Files are looked up by parent id and name, unlike mail attachments, which use
                        // the message key.
                        val m: FileMetaData = localInfoModelMapper.toOutput(fileSystemMetaDataDbDataSource.findMetaData(fileEntryModel.parentId, fileEntryModel.name, false))
                        // Posted once, after the watched stream completes.
                        postLocalInfo(m)
                    }
                    .subscribe(
                            { a: FileLoadingState? ->
                                loadingStateLiveData!!.postValue(a)
                            }) { throwable: Throwable -> onError3(exceptionFactory.toApiException(throwable as Exception)) })
        }
        // Shared with loadMailAttachment, so calling that method afterwards returns this same
        // LiveData.
        return loadingStateLiveData!!
    }
}
