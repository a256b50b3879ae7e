/*
 * EventTask that carries only its type and its action.
 */
package app.events

class ImmediateEvent(type: EventType, onEvent: () -> Unit) : EventTask(type, onEvent)
