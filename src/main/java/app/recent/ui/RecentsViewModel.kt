/*
 * Exposes the recent files as LiveData of mapped FileItem lists plus a view state. In init it
 * subscribes to the repository's file stream. Each success is mapped and posted, each failure goes
 * to onError3, and both paths then post Idle. loadRecents pushes a one-off snapshot from getFiles,
 * while refresh only calls clearFiles and posts nothing itself.
 */
package app.recent.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.repo.FileRepository
import app.mapper.FileMapper
import app.model.FileItem
import app.rateapp.BaseViewModel

class RecentsViewModel(
    private val recentsRepository: FileRepository,
    private val entryMapper: FileMapper
) : BaseViewModel() {

    sealed class ViewState {
        object Idle : ViewState()
    }

    private val items = MutableLiveData<List<FileItem>>()

    private val viewState = MutableLiveData<ViewState>()

    init {
        val subscription = recentsRepository.observeFiles().subscribe { fileData ->
            fileData.getOrNull()?.let { files ->
                val fileItems = entryMapper.toOutputList(files)
                // postValue may be called from any thread, so stream emissions need not arrive on
                // the main thread.
                items.postValue(fileItems)
                viewState.postValue(ViewState.Idle)
                // Returning here skips the error branch once a value has been posted.
                return@subscribe
            }
            fileData.exceptionOrNull()?.let { error ->
                onError3(error)
                viewState.postValue(ViewState.Idle)
            }

        }
        // The subscription is kept in the inherited rxTransformers collection instead of being
        // dropped.
        rxTransformers.add(subscription)
    }

    fun getViewState(): LiveData<ViewState> {
        return viewState
    }

    fun getItems(): LiveData<List<FileItem>> {
        return items
    }

    fun loadRecents() {
        val recentFiles = recentsRepository.getFiles()
        items.postValue(entryMapper.toOutputList(recentFiles))
    }

    fun refresh() {
        recentsRepository.clearFiles()
    }
}
