/*
 * Folder event naming a file and its folder; the folder item is optional, and the caller sets the
 * notify flag explicitly.
 */
package app.events.file

import app.model.FolderItem

class NamedFileEvent(
    eventStatus: EventStatus,
    isPending: Boolean,
    val fileName: String,
    val folderName: String,
    folderEntryModel: FolderItem?,
    isNotify: Boolean
) : FolderEvent(eventStatus, isPending, folderEntryModel, isNotify)
