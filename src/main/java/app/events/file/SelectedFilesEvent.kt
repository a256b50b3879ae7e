/*
 * Event listing the ids of selected files, always created as not pending.
 */
package app.events.file

class SelectedFilesEvent(
    eventStatus: EventStatus,
    val fileIds: List<String>
) : StatusEvent(eventStatus, false)
