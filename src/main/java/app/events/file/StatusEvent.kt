/*
 * Base of every bus event: a fixed status plus a pending flag that stays mutable after
 * construction.
 */
package app.events.file

abstract class StatusEvent(
    val eventStatus: EventStatus,
    var isPending: Boolean = false
)
