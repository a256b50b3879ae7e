/*
 * Holds a tracked mail's subject, send time and list of record entries, each naming a user, a
 * record type, a date and an optional file name. Both classes are plain values: equality and
 * hashing cover every field, and the outer equality compares record lists element by element
 * through the nested class's equals.
 */
package app.model

import com.garrito.kiteworks.domain.entity.MailTrackEntity
import java.util.Date

class MailTrackEntryModel constructor(
    var subject: String,
    var sentTime: Date,
    var recordList: List<MailTrackRecordEntryModel>
) {
    class MailTrackRecordEntryModel constructor(
        val userName: String,
        val recordType: MailTrackEntity.RecordType,
        val createdDate: Date,
        val fileName: String?
    ) {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is MailTrackRecordEntryModel -> false
                // Date equality compares the millisecond time, and a null fileName equals only
                // another null.
                userName == other.userName
                && recordType == other.recordType
                && createdDate == other.createdDate
                && fileName == other.fileName -> true
                else -> false
            }
        }

        override fun hashCode(): Int {
            var result = userName.hashCode()
            result = 31 * result + recordType.hashCode()
            result = 31 * result + createdDate.hashCode()
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MailTrackRecordEntryModel(userName=$userName, recordType=$recordType, createdDate=$createdDate, fileName=$fileName)"
        }

    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MailTrackEntryModel -> false
            // List equality needs the same records in the same order, so reordered lists are not
            // equal.
            subject == other.subject
            && sentTime == other.sentTime
            && recordList == other.recordList -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = subject.hashCode()
        result = 31 * result + sentTime.hashCode()
        // The list hashCode depends on element order and on each record's hashCode.
        result = 31 * result + recordList.hashCode()
        return result
    }

    override fun toString(): String {
        return "MailTrackEntryModel(subject=$subject, sentTime=$sentTime, recordList=$recordList)"
    }

}
