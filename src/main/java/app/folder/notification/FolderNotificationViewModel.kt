/*
 * Loads a folder's notification settings, lets the UI toggle the file-added and nested-include
 * flags, and saves them. The init load sets initialState from the fetched fileAdded value, leaving
 * nestedInclude at false. It then posts a ViewState, which the setters later update. hasChanged
 * compares the UI's flags with initialState, and saveNotification sends both flags and posts state
 * 3 once the service completes.
 */
package app.folder.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events.folder.FolderNotificationRepository
import app.mapper.FolderNotificationMapper
import app.model.FolderNotificationEntryModel
import app.rateapp.BaseViewModel

class FolderNotificationViewModel(
    private val folderNotificationService: FolderNotificationRepository,
    private val folderId: String,
    private val folderNotificationModelMapper: FolderNotificationMapper
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<ViewState>()
    var initialState: InitialState? = null

    val state: LiveData<ViewState>
        get() = stateLiveData

    fun hasChanged(fileAdded: Boolean, nestedInclude: Boolean): Boolean {
        // Returns true while initialState is still null, since a Boolean never equals null.
        // Example: with an initial (true, false), the call gives false for (true, false) and true
        // for (true, true).
        return !(fileAdded == initialState?.fileAdded && nestedInclude == initialState?.nestedInclude)
    }

    fun setFileAdded(fileAdded: Boolean) {
        // Each setter keeps the other flag from the last posted value, or false if nothing has
        // been posted yet.
        stateLiveData.postValue(ViewState(isFileAdded = fileAdded, isNestedInclude = stateLiveData.value?.isNestedInclude ?: false, state = 0))
    }

    fun setNestedInclude(nestedInclude: Boolean) {
        stateLiveData.postValue(ViewState(isFileAdded = state.value?.isFileAdded ?: false, isNestedInclude = nestedInclude, state = 1))
    }

    fun saveNotification(fileAdded: Boolean, nestedInclude: Boolean) {
        // fileAdded travels inside the mapped entry model and nestedInclude as a separate
        // argument; errors go to onError3 and post no state.
        rxTransformers.subscribeCompletable(folderNotificationService.updateNotification(folderNotificationModelMapper.toInput(
            FolderNotificationEntryModel(folderId, fileAdded)
        ), nestedInclude)
            .compose(retryCompletable())
            .compose(rxTransformers.completableOn(io.reactivex.schedulers.Schedulers.io())), {
            stateLiveData.postValue(ViewState(state = 3))
        }, {
            onError3(it)
        })
    }

    // state: 0 after loading or a file-added change, 1 after a nested-include change, 3 after saving
    data class ViewState(val isFileAdded: Boolean = false,
                         val isNestedInclude: Boolean = false,
                         val state: Int) {
        override fun toString(): String {
            return "ViewState(isFileAdded=$isFileAdded, isNestedInclude=$isNestedInclude, state=$state)"
        }
    }

    data class InitialState(val fileAdded: Boolean,
                            val nestedInclude: Boolean = false) {
        override fun toString(): String {
            return "InitialFolderNotificationState(isFileAdded=$fileAdded, isNestedInclude=$nestedInclude)"
        }
    }

    init {
        rxTransformers.subscribeSingleWithError(
            folderNotificationService.getFolderNotification(folderId)
                .map { folderNotification ->
                    folderNotificationModelMapper.toOutput(folderNotification)
                }.map {
                    // initialState is set on the io thread before the first ViewState is posted,
                    // so hasChanged has a baseline once the UI sees state 0.
                    initialState = InitialState(it.fileAdded)
                    it
                }
                .compose(retrySingle())
                .compose(rxTransformers.singleOn(io.reactivex.schedulers.Schedulers.io())),
            { folderNotificationEntryModel ->
                stateLiveData.postValue(ViewState(folderNotificationEntryModel.fileAdded, state = 0))
            }, {
                onError3(it)
            })
    }
}
