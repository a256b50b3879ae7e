/*
 * Drives the rename screen for one workspace entry, a file or a folder fixed at injection. The
 * initializer posts a first ViewState with the editable name, an icon, a title and a keyboard
 * request, and updateName keeps that state in step with typing. isValidNewName decides whether the
 * text may be submitted, and renameEntry picks renameFile or renameFolder by the entry's type.
 * Both report back through LiveData: a RenameDone event on success, or logging plus onError3 on
 * failure.
 */
package app.rename

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garrito.kiteworks.R

import app.rateapp.BaseViewModel
import app.model.FileItem
import app.model.FolderItem
import app.model.WorkspaceItem
import app.mapper.FileMapper
import app.mapper.FolderMapper
import app.mail.compose.factory.FileRename
import app.mail.compose.factory.FolderRename
import app.logging.AppLogger
import app.ui.livedata.SingleLiveEvent
import app.ui.common.FileIconResolver
import app.ui.common.FileUtils
import app.util.result.Result
import app.util.result.ResultConsumer
import app.ui.common.rx.RxPresenter
import javax.inject.Inject

/**
 * Every branch below tests the entry's runtime type; an entry that is neither a FileItem nor a
 * FolderItem gets no ViewState, is never valid, and renameEntry ignores it.
 */
class RenameViewModel @Inject constructor(
    private val renameFileUseCase: FileRename,
    private val renameFolderUseCase: FolderRename,
    private val workspaceEntryModel: WorkspaceItem,
    private val folderEntryModelMapper: FolderMapper,
    private val fileEntryModelMapper: FileMapper,
    private val logger: AppLogger
) : BaseViewModel() {

    /**
     * isNeedToShowKeyboard is true only in the state posted from init, because updateName sets it
     * to false in every later state.
     */
    data class ViewState(
        val name: String,
        @DrawableRes
        val imageResId: Int,
        @StringRes
        val titleResId: Int,
        val isNeedToShowKeyboard: Boolean
    )

    sealed class RenameEvent {
        object RenameDone : RenameEvent()
    }

    private val viewStateLiveData = MutableLiveData<ViewState>()
    private val eventLiveData = SingleLiveEvent<RenameEvent>()

    val events: LiveData<RenameEvent> get() = eventLiveData
    val viewState: LiveData<ViewState> get() = viewStateLiveData

    init {
        // postValue hands the state to the main thread later, so viewStateLiveData.value can still
        // be null right after construction, and an updateName call in that gap is dropped.
        when (workspaceEntryModel) {
            is FolderItem -> {
                val name = workspaceEntryModel.name
                val imageResId = FileIconResolver.getFolderIcon(workspaceEntryModel.isFavorite)
                val titleResId = R.string.workspace_rename_title_folder
                viewStateLiveData.postValue(ViewState(name, imageResId, titleResId, true))
            }
            is FileItem -> {
                // For files only the part returned by FileUtils.getBaseName is offered for
                // editing, while the icon on the next line is picked from the full name.
                val name = FileUtils.getBaseName(workspaceEntryModel.name)
                val imageResId = FileIconResolver.getFileIcon(workspaceEntryModel.name)

                val titleResId = R.string.workspace_rename_title_file
                viewStateLiveData.postValue(ViewState(name, imageResId, titleResId, true))
            }
        }
    }

    /**
     * Accepts only non-empty text that differs from the name init showed, so for files the
     * comparison is against the base name; for a folder named Docs, both Docs and the empty string
     * give false, while docs or Docs2 give true.
     */
    fun isValidNewName(name: String): Boolean {
        return when (workspaceEntryModel) {
            is FileItem -> {
                FileUtils.getBaseName(workspaceEntryModel.name) != name && name.isNotEmpty()
            }
            is FolderItem -> {
                workspaceEntryModel.name != name && name.isNotEmpty()
            }
            else -> false
        }
    }

    /**
     * The name goes to the use case as given; this method does not call isValidNewName.
     */
    fun renameEntry(name: String) {
        when (workspaceEntryModel) {
            is FileItem -> renameFile(workspaceEntryModel, name)
            is FolderItem -> renameFolder(workspaceEntryModel, name)
        }
    }

    /**
     * Keeps icon and title from the current state; when no state has been set yet, the new name is
     * dropped.
     */
    fun updateName(newName: String) {
        val viewState = viewStateLiveData.value
        viewState?.let {
            viewStateLiveData.postValue(it.copy(name = newName, isNeedToShowKeyboard = false))
        }
    }

    /**
     * The use-case call is subscribed on the IO scheduler and composed with retrySingle(); on
     * success the Result's value is ignored and only RenameDone is posted.
     */
    fun renameFile(fileItem: FileItem, name: String) {
        rxTransformers.subscribe(
            renameFileUseCase.renameFile(fileEntryModelMapper.toInput(fileItem), name)
                .compose(rxTransformers.subscribeOnTransformer(io.reactivex.schedulers.Schedulers.io()))
                .compose(retrySingle()),
            object : RxPresenter.Callback<Result<Any, Exception>> {
                override fun onResult(result: Result<Any, Exception>) {
                    result.onSuccess(object : ResultConsumer<Any> {
                        override fun accept(value: Any) {
                            eventLiveData.postValue(RenameEvent.RenameDone)
                        }
                    })
                    result.onFailure(object : ResultConsumer<Exception> {
                        override fun accept(value: Exception) {
                            logger.logThrowable(value)
                            onError3(value)
                        }
                    })
                }
            }
        )
    }

    /**
     * Same flow as renameFile, with the folder use case and mapper in their place.
     */
    fun renameFolder(folderItem: FolderItem, name: String) {
        rxTransformers.subscribe(
            renameFolderUseCase.renameFolder(folderEntryModelMapper.toInput(folderItem), name)
                .compose(rxTransformers.subscribeOnTransformer(io.reactivex.schedulers.Schedulers.io()))
                .compose(retrySingle()),
            object : RxPresenter.Callback<Result<Any, Exception>> {
                override fun onResult(result: Result<Any, Exception>) {
                    result.onSuccess(object : ResultConsumer<Any> {
                        override fun accept(value: Any) {
                            eventLiveData.postValue(RenameEvent.RenameDone)
                        }
                    })
                    result.onFailure(object : ResultConsumer<Exception> {
                        override fun accept(value: Exception) {
                            logger.logThrowable(value)
                            onError3(value)
                        }
                    })
                }
            }
        )
    }
}
