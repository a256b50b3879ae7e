/*
 * Filters picked content URIs by file extension and uploads the accepted ones to a folder,
 * reporting each stage as an AddMediaViewState on a LiveData. addFiles must run before
 * uploadFiles, because it stores the accepted name/URI pairs in chosenFiles, which uploadFiles
 * passes to the use case. Both flows run as RxJava Singles observed on the io scheduler, so
 * results reach the LiveData through postValue. Any error is logged and posted as a MODE_CANCEL
 * state through postError.
 */
package app.addmedia

import android.net.Uri
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.addmedia.AddMediaViewModel.ViewStateMode.MODE_ADD_FILES
import app.addmedia.AddMediaViewModel.ViewStateMode.MODE_CANCEL
import app.addmedia.AddMediaViewModel.ViewStateMode.MODE_SHOW_DIALOG
import app.addmedia.AddMediaViewModel.ViewStateMode.MODE_SHOW_DIALOG_WITH_NEGATIVE_BUTTON
import app.addmedia.AddMediaViewModel.ViewStateMode.MODE_SUCCESS
import app.counters.AddFilesUseCase
import app.logging.AppLogger
import app.model.FolderItem
import app.rateapp.BaseViewModel
import app.session.prefs.UserSession
import app.storage.files2.FileStorage
import app.ui.common.EmitterUtils
import app.ui.common.FileUtils
import app.ui.common.rx.RxPresenter.ErrorCallback
import app.ui.common.rx.RxPresenter.ResultCallback
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

class AddMediaViewModel(
    private val uploadMediaFileUseCase: AddFilesUseCase,
    private val serverPrefsDataSource: UserSession,
    private val fileSystemDataSource: FileStorage,
    private val logger: AppLogger
) : BaseViewModel() {
    private val viewStateData: MutableLiveData<AddMediaViewState> = MutableLiveData()
    val viewState: LiveData<AddMediaViewState>
        get() = viewStateData
    /**
     * Set only by addFiles, so calling uploadFiles first throws
     * UninitializedPropertyAccessException. It holds the accepted files even when a dialog state
     * is emitted instead of MODE_ADD_FILES.
     */
    private lateinit var chosenFiles: Array<Pair<String, Uri>>

    enum class ViewStateMode {
        MODE_SHOW_DIALOG, MODE_SHOW_DIALOG_WITH_NEGATIVE_BUTTON, MODE_ADD_FILES, MODE_CANCEL, MODE_SUCCESS
    }

    /**
     * Arrays compare by identity, so equals, hashCode and toString are overridden to compare, hash
     * and print the array by content. Two states built from equal pairs therefore compare equal.
     */
    class AddMediaViewState(
        val viewStateMode: ViewStateMode,
        val array: Array<Pair<String, Uri>>? = null,
        val message: String? = null,
        val filesCount: Int = 0
    ) {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is AddMediaViewState
                    && array.contentEquals(other.array)
                    && message == other.message
                    && filesCount == other.filesCount
                    && viewStateMode == other.viewStateMode)
        }

        override fun hashCode(): Int {
            var result = viewStateMode.hashCode()
            result = 31 * result + (array?.contentHashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + filesCount
            return result
        }

        override fun toString(): String {
            return "AddMediaViewState(viewStateMode=$viewStateMode, array=${array.contentToString()}, " +
                    "message=$message, filesCount=$filesCount)"
        }
    }

    fun addFiles(arrayUri: Array<Uri>) {
        val files = Single.create(
            SingleOnSubscribe<AddMediaViewState> { emitter ->
                val parseData = parseUris(arrayUri)
                chosenFiles = parseData.list.toTypedArray()
                EmitterUtils.emit(
                    emitter,
                    when {
                        // Example with three URIs: none excluded gives MODE_ADD_FILES carrying the
                        // accepted pairs. One excluded gives the dialog with a negative button,
                        // since some files remain. All three excluded gives the plain dialog. An
                        // empty array counts zero excluded and yields MODE_ADD_FILES with an empty
                        // array.
                        parseData.excludedFilesCounter == 0 -> AddMediaViewState(MODE_ADD_FILES, chosenFiles)
                        parseData.excludedFilesCounter != arrayUri.size ->
                            AddMediaViewState(MODE_SHOW_DIALOG_WITH_NEGATIVE_BUTTON)

                        else -> AddMediaViewState(MODE_SHOW_DIALOG)
                    }
                )
            }
        ).compose(retrySingle()).compose(rxTransformers.observeOn<AddMediaViewState>(Schedulers.io()))

        rxTransformers.subscribe(
            files,
            ResultCallback<AddMediaViewState> { viewStateData.postValue(it) },
            ErrorCallback { t -> logger.logThrowable(t); postError(t.message) }
        )
    }

    fun uploadFiles(folderEntryModel: FolderItem) {
        val uploadTask = uploadMediaFileUseCase.addFiles(folderEntryModel, chosenFiles)
            .compose(retrySingle())
            .compose(rxTransformers.observeOn<Int>(Schedulers.io()))

        rxTransformers.subscribe(
            uploadTask,
            ResultCallback<Int> { viewStateData.postValue(AddMediaViewState(MODE_SUCCESS, filesCount = it)) },
            ErrorCallback { t -> logger.logThrowable(t); postError(t.message) }
        )
    }

    /**
     * Public so other code can end the flow with its own message; a null message is passed through
     * as is.
     */
    fun postError(message: String?) {
        viewStateData.postValue(AddMediaViewState(MODE_CANCEL, message = message))
    }

    /**
     * Splits the URIs into accepted pairs of display name and URI, plus a count of those whose
     * extension, prefixed with a dot, is in the session's excluded list. If getExtension returns
     * pdf, the test uses ".pdf". Accepted pairs keep the input order.
     */
    private fun parseUris(uris: Array<Uri>): ParseData {
        val list = mutableListOf<Pair<String, Uri>>()
        var excludedFilesCounter = 0
        uris.forEach {
            val name = fileSystemDataSource.getFileName(it)
            val extension = ".${FileUtils.getExtension(name)}"
            if (extension in serverPrefsDataSource.excludedFileExtensions) {
                excludedFilesCounter++
            } else {
                list.add(Pair.create(name, it))
            }
        }
        return ParseData(list, excludedFilesCounter)
    }

    data class ParseData(val list: List<Pair<String, Uri>>, val excludedFilesCounter: Int)
}
