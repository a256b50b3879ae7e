/*
 * Folder update event that requires a non-null folder item and notifies by default.
 */
package app.events.file

import app.model.FolderItem

class FolderUpdateEvent(
    eventStatus: EventStatus,
    isPending: Boolean,
    folderEntryModel: FolderItem,
) : FolderEvent(eventStatus, isPending, folderEntryModel)
