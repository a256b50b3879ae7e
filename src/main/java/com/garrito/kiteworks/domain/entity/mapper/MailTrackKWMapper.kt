/*
 * Converts a mail tracking response into a MailTrackEntity with one record per entry in downloads.
 * Server timestamps in seconds become Date objects in milliseconds. Event names are mapped to
 * RecordType values through the string constants in the private companion object.
 */
package com.garrito.kiteworks.domain.entity.mapper

import com.garrito.eapi.models.responsemodel.KWMailTrack
import com.garrito.kiteworks.domain.entity.MailTrackEntity
import java.util.Date

class MailTrackKWMapper : DomainMapper<KWMailTrack, MailTrackEntity>() {

    override fun transform(kwMailTrack: KWMailTrack): MailTrackEntity {
        // The capacity of 10 only presizes the list; more downloads still fit.
        val mailTrackRecords = ArrayList<MailTrackEntity.MailTrackRecordEntity>(10)
        for (item in kwMailTrack.downloads)
        {
            // Times are multiplied by 1000 because Date expects milliseconds, so 90 seconds
            // becomes 90000.
            mailTrackRecords.add(MailTrackEntity.MailTrackRecordEntity(userName = item.userName,
                    recordType = convertRecordType(item.eventName),
                    createdDate = Date(item.createdTimeSeconds * 1000),
                    fileName = item.fileName))
        }
        // sentTime gets the same seconds-to-milliseconds conversion as each record.
        return MailTrackEntity(
                subject =  kwMailTrack.subject,
                sentTime = Date(kwMailTrack.sentTimeSeconds * 1000),
                trackRecords = mailTrackRecords)
    }

    /**
     * Both download events share FileDownload, and any unrecognised event name falls back to
     * FileCopy, the same as copy_file.
     */
    private fun convertRecordType(item : String) : MailTrackEntity.RecordType
    {
        val state : MailTrackEntity.RecordType
        when (item)
        {
            ViewMailEvent -> state = MailTrackEntity.RecordType.EmailView
            ViewAttachmentEvent -> state = MailTrackEntity.RecordType.AttachmentView
            ViewFileEvent -> state = MailTrackEntity.RecordType.FileView
            WithdrawEvent -> state = MailTrackEntity.RecordType.FileWithdrawn
            DownloadEmailEvent -> state = MailTrackEntity.RecordType.FileDownload
            DownloadEmailZipEvent -> state = MailTrackEntity.RecordType.FileDownload
            FileCopiedEvent -> state = MailTrackEntity.RecordType.FileCopy
            else -> state = MailTrackEntity.RecordType.FileCopy
        }
        return state
    }

    /**
     * Event names are matched exactly, including case.
     */
    private companion object Event {
        private const val ViewMailEvent = "view_mail"
        private const val ViewAttachmentEvent = "view_attachment"
        private const val ViewFileEvent = "view_file"
        private const val WithdrawEvent = "file_withdrawn"
        private const val DownloadEmailEvent = "download_email"
        private const val DownloadEmailZipEvent = "download_email_zip"
        private const val FileCopiedEvent = "copy_file"
    }
}
