/*
 * Base for dispatcher work items: an EventType tag plus the action to run.
 */
package app.events

abstract class EventTask(val type: EventType, val action: () -> Unit)
