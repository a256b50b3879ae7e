/*
 * Holds the state of a paged file list for a folder screen. At construction it subscribes once to
 * the controller's upload-state stream on the IO scheduler. Each successful result is mapped into
 * a new ViewState and posted, and each failure posts an ErrorEvent and hides the loading
 * indicator. The public actions only start Completables on the controller, and their data comes
 * back through that same stream. The isLoadingMore and reachedEnd flags gate loadMore, and user
 * taps become one-shot Events.
 */
package app.files.folder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.repo.FileUploadController
import app.alert.SharedFileRepository.SharedFilesResult
import app.alert.SharedFileRepository.SharedFilesResult.NetworkSharedFilesResult
import app.mapper.FileMapper
import app.model.FileItem
import app.platform.NetworkMonitor
import app.rateapp.BaseViewModel
import app.ui.livedata.SingleLiveEvent

class FolderViewModel(
		private val sharedFileRepository: FileUploadController,
		private val fileEntryModelMapper: FileMapper,
		private val networkStateDataSource: NetworkMonitor) : BaseViewModel() {

	/**
	 * Carries the latest ViewState for observers; the private state field is the value each update
	 * copies from before posting here.
	 */
	private val stateLiveData = MutableLiveData<ViewState>()
	/**
	 * A SingleLiveEvent, so clicks, navigation, dismissal and errors are meant to be delivered
	 * once rather than replayed like viewState.
	 */
	private val eventLiveData = SingleLiveEvent<Event>()
	var isLoadingMore = false
	var reachedEnd = false
	/**
	 * Starts as an empty list with no indicator; every update uses copy, so fields a step does not
	 * touch keep their last values.
	 */
	private var state = ViewState(listOf(), false)
	val events: LiveData<Event>
		get() = eventLiveData
	val viewState: LiveData<ViewState>
		get() = stateLiveData

	init {
		with(rxTransformers) {
			// Registered through addDisposable, so this single subscription is the only route by
			// which list data and stream errors reach the screen.
			addDisposable(sharedFileRepository.observeUploadState().compose(observableSchedulers(io.reactivex.schedulers.Schedulers.io())).subscribe {
				it.onSuccess {
					applyResult(it)
				}
				// A failure clears only the loading flag and the indicator; the shown files stay
				// as they were and reachedEnd is unchanged.
				it.exceptionOrNull()?.let { error ->
					eventLiveData.postValue(Event.ErrorEvent(error))
					isLoadingMore = false
					state = state.copy(showPageLoadingIndicator = false)
					stateLiveData.postValue(state)
				}
			})
		}
	}

	private fun applyResult(result: SharedFilesResult) {
		// Only network results touch the paging flags. If loadMore set isLoadingMore and a
		// non-network result arrives, the list and indicator update, but loadMore stays blocked
		// until a network result or a failure clears the flag.
		if (result is NetworkSharedFilesResult) {
			reachedEnd = result.isAllDataLoaded
			isLoadingMore = false
		}
		// The whole list is replaced with the mapped result, not appended, so the controller's
		// result must already hold every loaded page.
		state = state.copy(files = fileEntryModelMapper.toOutputList(result.list),
							 showPageLoadingIndicator = false)

		stateLiveData.postValue(state)
	}

	fun loadFiles() {
		with(rxTransformers) {
			subscribeCompletable(sharedFileRepository.pauseUpload().compose(completableSchedulers(io.reactivex.schedulers.Schedulers.io())))
		}
	}

	fun loadMore() {
		// Prevents duplicate page requests. isLoadingMore is set here and cleared in
		// applyResult when a network result arrives, or when a failure arrives.
		if (!isLoadingMore && !reachedEnd && isOnline()) {
			isLoadingMore = true
			// The indicator is posted before the request starts, so it shows until applyResult or
			// the error branch turns it off.
			state = state.copy(showPageLoadingIndicator = true)
			stateLiveData.postValue(state)
			with(rxTransformers) {
				subscribeCompletable(sharedFileRepository.resumeUpload().compose(completableSchedulers(io.reactivex.schedulers.Schedulers.io())))
			}
		}
	}

	fun onFileClicked(fileEntryModel: FileItem) {
		eventLiveData.postValue(Event.ItemClickEvent(fileEntryModel))
	}

	fun onFileMenuClicked(fileEntryModel: FileItem) {
		eventLiveData.postValue(Event.ItemMenuEvent(fileEntryModel))
	}

	fun onNavigateBack() {
		eventLiveData.postValue(Event.NavigateBackEvent)
	}

	fun refreshFiles() {
		with(rxTransformers) {
			subscribeCompletable(sharedFileRepository.clearUploads().compose(completableSchedulers(io.reactivex.schedulers.Schedulers.io())))
		}
	}

	fun reloadFiles() {
		// Unlike refreshFiles, this request is skipped entirely when offline, with no event or
		// state posted.
		if (isOnline()) {
			with(rxTransformers) {
				subscribeCompletable(sharedFileRepository.startUpload().compose(completableSchedulers(io.reactivex.schedulers.Schedulers.io())))
			}
		}
	}

	fun isOnline(): Boolean {
		// Any network type other than OFFLINE counts as online.
		return networkStateDataSource.currentType() != NetworkMonitor.NetworkType.OFFLINE
	}

	data class ViewState(val files: List<FileItem>, val showPageLoadingIndicator: Boolean)

	sealed class Event {
		class ItemClickEvent(val entryModel: FileItem) : Event()
		class ItemMenuEvent(val entryModel: FileItem) : Event()
		object NavigateBackEvent : Event()
		object DismissEvent : Event()
		class ErrorEvent(val error: Throwable) : Event()
	}

	fun onDismissed() {
		eventLiveData.postValue(Event.DismissEvent)
	}
}
