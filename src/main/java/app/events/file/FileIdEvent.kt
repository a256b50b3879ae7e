/*
 * Event keyed by file id; the entity may be null, and the caller sets the pending flag.
 */
package app.events.file

import com.garrito.kiteworks.domain.entity.FileEntity

class FileIdEvent(
    eventStatus: EventStatus,
    isPending: Boolean,
    val fileId: String,
    val fileEntity: FileEntity?
) : StatusEvent(eventStatus, isPending)
