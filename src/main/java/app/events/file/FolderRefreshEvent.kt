/*
 * Folder refresh event that, unlike its base, requires a non-null folder item.
 */
package app.events.file

import app.model.FolderItem

class FolderRefreshEvent(
    eventStatus: EventStatus,
    isPending: Boolean,
    folderEntryModel: FolderItem,
) : FolderEvent(eventStatus, isPending, folderEntryModel)
