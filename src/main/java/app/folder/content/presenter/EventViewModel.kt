package app.folder.content.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events.file.EventBus
import app.events.file.EventObserver
import app.events.file.StatusEvent
import app.rateapp.BaseViewModel

/**
 * View model that forwards the status events of the event manager to
 * live data.
 */
internal class EventViewModel(
    /**
     * Source of the status events.
     */
    private val eventManager: EventBus

) : BaseViewModel() {

    /**
     * The latest status event received.
     */
    private val liveEvents = MutableLiveData<StatusEvent>()

    /**
     * An event observer that posts every event to [liveEvents].
     */
    private val listener = object : EventObserver<StatusEvent> {

        override fun onNext(item: StatusEvent) {
            // postValue allows events from any thread, but several events posted before the main
            // thread runs collapse into the last one.
            liveEvents.postValue(item)
        }
    }

    init {
        // observe the file events
        eventManager.source.subscribe(listener)
    }

    override fun onCleared() {
        super.onCleared()

        // unsubscribe from the event source
        eventManager.source.unsubscribe(listener)
    }

    /**
     * Expose the received status events as [live data][LiveData].
     *
     * @return live data with the status events
     */
    val events: LiveData<StatusEvent> get() = liveEvents
}
