/*
 * Transforms a tracked mail entity into its entry model, keeping the subject and sent time. Each
 * track record becomes a nested record model with user name, type, creation date and file name, in
 * the original list order.
 */
package app.mapper

import app.model.MailTrackEntryModel
import com.garrito.kiteworks.domain.entity.MailTrackEntity
import com.garrito.kiteworks.domain.entity.mapper.DomainMapper

class MailTrackMapper : DomainMapper<MailTrackEntity, MailTrackEntryModel>() {
    override fun transform(trackEntity: MailTrackEntity): MailTrackEntryModel {
        return MailTrackEntryModel(
            trackEntity.subject,
            trackEntity.sentTime,
            trackEntity.trackRecords.map {
                MailTrackEntryModel.MailTrackRecordEntryModel(
                    it.userName,
                    it.recordType,
                    it.createdDate,
                    it.fileName
                )
            })
    }
}
