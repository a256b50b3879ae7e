/*
 * Holds a sent mail's subject and send time with its per-user track records, each tagged with a
 * RecordType naming the kind of access logged.
 */
package com.garrito.kiteworks.domain.entity

import java.util.Date

data class MailTrackEntity(var subject: String,
                           var sentTime: Date,
                           var trackRecords: List<MailTrackRecordEntity>) {

    /**
     * fileName is nullable, so a record need not name a file.
     */
    data class MailTrackRecordEntity(val userName: String,
                                     val recordType: RecordType,
                                     val createdDate: Date,
                                     val fileName: String?)

    enum class RecordType {
        FileDownload,
        FileCopy,
        FileView,
        FileWithdrawn,
        AttachmentView,
        EmailView
    }
}
