/*
 * Callback that receives each item an EventSource dispatches to it.
 */
package app.events.file

interface EventObserver<T> {
    fun onNext(item: T)
}
