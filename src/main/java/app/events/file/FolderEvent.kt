/*
 * Base for folder events; the folder item may be null, and isNotify defaults to true.
 */
package app.events.file

import app.model.FolderItem

abstract class FolderEvent(
    eventStatus: EventStatus,
    isPending: Boolean,
    val folderEntryModel: FolderItem?,
    val isNotify: Boolean = true
) : StatusEvent(eventStatus, isPending)
