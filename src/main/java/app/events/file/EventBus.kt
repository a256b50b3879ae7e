/*
 * Fans StatusEvent objects out synchronously. Producers call post, and consumers subscribe through
 * the source view. Each post calls the onNext of every observer subscribed at that moment, on the
 * posting thread, before returning.
 */
package app.events.file

import java.util.concurrent.CopyOnWriteArrayList

class EventBus {

    private val sourceImpl = EventSourceImpl()

    fun post(event: StatusEvent) {
        sourceImpl.dispatch(event)
    }

    val source: EventSource<StatusEvent>
        get() = sourceImpl

    private class EventSourceImpl : EventSource<StatusEvent> {

        private val listOfObservers = CopyOnWriteArrayList<EventObserver<StatusEvent>>()

        override fun subscribe(observer: EventObserver<StatusEvent>) {
            listOfObservers.add(observer)
        }

        override fun unsubscribe(observer: EventObserver<StatusEvent>) {
            listOfObservers.remove(observer)
        }

        fun dispatch(item: StatusEvent) {
            // Walks the list backwards, so the most recently subscribed observer hears first. The
            // copy-on-write iterator is a snapshot, so subscribing or unsubscribing during
            // dispatch leaves the current pass unchanged.
            val iterator = listOfObservers.listIterator(listOfObservers.size)
            while (iterator.hasPrevious()) {
                val observer = iterator.previous()
                observer.onNext(item)
            }
        }
    }
}
