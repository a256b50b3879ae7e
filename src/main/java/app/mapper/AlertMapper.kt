/*
 * Turns stored alert entities into display models and formats their timestamps as text along the
 * way. toOutput copies the alert's fields in constructor order and hands the optional location and
 * file list to private helpers. Those helpers pass null through rather than build empty models.
 * One SimpleDateFormat, fixed to English month names and GMT, is shared by the alert time and
 * every file's last-access time.
 */
package app.mapper

import app.model.AlertFileModel
import app.model.AlertLocationModel
import app.model.AlertModel
import com.garrito.kiteworks.domain.entity.AlertEntity
import com.garrito.kiteworks.domain.entity.AlertFileEntity
import com.garrito.kiteworks.domain.entity.AlertLocationEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AlertMapper : EntityMapper<AlertEntity, AlertModel>() {

    /**
     * The pattern gives an abbreviated month, an unpadded day, the year, the literal word "at",
     * and a 24-hour time. GMT keeps the text the same whatever the device's time zone.
     */
    val simpleDateFormat = SimpleDateFormat("MMM d yyyy 'at' HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    override fun toOutput(item: AlertEntity): AlertModel {
        return AlertModel(
            item.uuid,
            item.message,
            item.sharedLink,
            simpleDateFormat.format(item.createdTime),
            item.username,
            toLocationModel(item.location),
            toFileModels(item.listOfFiles),
            item.featureName,
            item.isAllDataLoaded,
            item.isArchived,
            item.isRead,
            item.userIp
        )
    }

    /**
     * Mapping a model back to an entity is not supported, and any call throws
     * UnsupportedOperationException.
     */
    override fun toInput(alertEntry: AlertModel): AlertEntity {
        throw UnsupportedOperationException("Do not implement")
    }

    private fun toLocationModel(from: AlertLocationEntity?): AlertLocationModel? {
        return from?.let {
            AlertLocationModel(
                it.latitude,
                it.region,
                it.country,
                it.longitude,
                it.city
            )
        }
    }

    /**
     * A null list gives null, while an empty list gives an empty ArrayList. Files keep their
     * original order.
     */
    private fun toFileModels(fileList: List<AlertFileEntity>?): ArrayList<AlertFileModel>? {
        return fileList?.let { alertFileEntities ->
            val records = ArrayList<AlertFileModel>()
            alertFileEntities.forEach { records.add(toFileModel(it)) }
            records
        }
    }

    private fun toFileModel(item: AlertFileEntity): AlertFileModel {
        // lastAccessedTime is wrapped in a Date, so it is read as milliseconds since the epoch.
        // createdTime, by contrast, is handed to format as it is.
        return AlertFileModel(item.name, item.path, simpleDateFormat.format(Date(item.lastAccessedTime)))
    }

}
