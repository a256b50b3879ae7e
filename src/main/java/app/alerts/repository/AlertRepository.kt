/*
 * Implements AlertStore over the alert and alert-file DAOs, using mappers to convert between
 * domain AlertEntity objects and database DTOs. Reads load each alert row, then its files by uuid,
 * and map both into one entity. saveAlerts runs the DAO's full sync, while replaceAlerts only
 * inserts with replace and leaves other stored alerts in place. upsertAlert writes the alert first
 * and then its files, each file tagged with the alert's uuid.
 */
package app.alerts.repository

import alert.dto.mapper.AlertDtoMapper
import alert.dto.mapper.AlertEntityMapper
import alert.dto.mapper.AlertFileEntityMapper
import androidx.room.Transaction
import app.alert.store.AlertStore
import app.alerts.dao.AlertDao
import app.alerts.dao.AlertFileDao
import com.garrito.kiteworks.domain.entity.AlertEntity
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class AlertRepository(val alertDao: AlertDao, val alertDtoMapper: AlertDtoMapper, val alertEntityMapper: AlertEntityMapper,
                      val alertFileDao: AlertFileDao, val alertFileEntityMapper: AlertFileEntityMapper) : AlertStore {

    @Transaction
    override fun getAlerts(): List<AlertEntity> {
        return alertDao.getAllAlerts()
                .map {
                    // One file query runs per alert, so a list of N alerts issues N+1 queries.
                    val alertFiles = alertFileDao.getFilesForAlert(it.uuid)
                    alertDtoMapper.toEntity(it, alertFiles)
                }
    }

    override fun replaceAlerts(alerts: List<AlertEntity>) {
        val alertsDto = alertEntityMapper.transformAllToOutput(alerts)

        // Replace-on-conflict overwrites matching rows but deletes nothing, unlike saveAlerts.
        alertDao.insertAlerts(alertsDto)
    }

    override fun saveAlerts(alerts: List<AlertEntity>) {

        val alertsDto = alertEntityMapper.transformAllToOutput(alerts)

        alertDao.syncAlerts(alertsDto)
    }

    override fun updateAlertStatus(uuid: String, isRead: Boolean) {

        alertDao.setAlertRead(uuid, isRead)
    }

    @Transaction
    override fun findAlert(uuid: String): AlertEntity? {

        // A missing alert yields null without querying files.
        return alertDao.getAlertByUuid(uuid)?.let {
            val alertFiles = alertFileDao.getFilesForAlert(uuid)
            alertDtoMapper.toEntity(it, alertFiles)
        }
    }

    override fun deleteAlert(uuid: String) {
        alertDao.deleteAlertByUuid(uuid)
    }

    override fun observeAlerts(): Single<List<AlertEntity>> {
        // The read runs when the Single is subscribed, not when it is created, so each subscriber
        // gets a fresh read.
        return Single.create<List<AlertEntity>>(SingleOnSubscribe { emitter ->
            emitter.onSuccess(getAlerts())
        })
    }

    @Transaction
    override fun upsertAlert(alert: AlertEntity) {

        alertDao.insertAlert(alertEntityMapper.transform(alert))

        val files = alert.listOfFiles?.map {
            alertFileEntityMapper.transform(it)
        }?.onEach { it.alertUuid = alert.uuid }

        // When the alert has no file list, only the alert row is written.
        files?.let {
            alertFileDao.insertAlertFiles(it)
        }

    }
}
