/*
 * File event carrying a full FileEntity, always created as not pending.
 */
package app.events.file

import com.garrito.kiteworks.domain.entity.FileEntity

class FileEntityEvent(
    val fileEntity: FileEntity,
    eventStatus: EventStatus
) : StatusEvent(eventStatus, false)
