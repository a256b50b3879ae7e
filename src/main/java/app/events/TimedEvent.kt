/*
 * EventTask that also carries a millisecond time value, timeMillis.
 */
package app.events

class TimedEvent(val timeMillis: Long, type: EventType, onEvent: () -> Unit) :
    EventTask(type, onEvent)
