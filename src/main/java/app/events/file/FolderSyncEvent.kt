/*
 * Folder sync event that requires a non-null folder item and keeps isNotify true.
 */
package app.events.file

import app.model.FolderItem

class FolderSyncEvent(
    eventStatus: EventStatus,
    isPending: Boolean,
    folderEntryModel: FolderItem
) : FolderEvent(eventStatus, isPending, folderEntryModel)
