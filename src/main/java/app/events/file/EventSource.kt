/*
 * Registration interface through which EventBus exposes its observer list.
 */
package app.events.file

interface EventSource<T> {
    fun subscribe(observer: EventObserver<T>)
    fun unsubscribe(observer: EventObserver<StatusEvent>)
}
