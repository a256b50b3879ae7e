/*
 * Failure event that records whether a copy or move failed and its cause.
 */
package app.events.file

class ErrorEvent(
    val errorType: TransferMode,
    eventStatus: EventStatus,
    val throwable: Throwable
) : StatusEvent(eventStatus, false)
