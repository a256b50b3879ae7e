/*
 * Keeps the local alerts table in step with a server list and serves single-alert reads and writes
 * through Room. syncAlerts runs in one transaction: it drops rows whose uuid is absent from the
 * incoming list, inserts new rows while ignoring conflicts, then applies a partial update to the
 * rows that already existed. Other callers use the plain queries and replace-on-conflict inserts
 * directly.
 */
package app.alerts.dao

import alert.dto.AlertDto
import alert.dto.AlertPartialDto
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class AlertDao {

    @Transaction
    open fun syncAlerts(alerts: List<AlertDto>) {
        // The uuids of the incoming list are the set of rows that may survive the delete below.
        val alertUuids = alerts.map { it.uuid }

        // Runs before the insert, so the table ends up holding only alerts named in this list.
        deleteAlertsNotIn(alertUuids)

        // Room returns one row id per input, in input order, and -1 where IGNORE skipped an
        // existing row; for example, [5, -1, 7] means only the second alert already existed.
        val insertResults = insertAlertsIgnoringConflicts(alerts)

        // Alerts that already existed (insert ignored) only get their partial fields updated
        val failedInserts = alerts.filterIndexed { index, _ ->
            insertResults[index] == -1L
        }

        // Existing rows are refreshed only in the columns AlertPartialDto carries, so columns
        // outside it keep their stored values.
        val partialAlerts = failedInserts.map {
            it.toPartialDto()
        }

        // Skips the update call entirely when every alert was new.
        if (partialAlerts.isNotEmpty()) {
            updateAlerts(partialAlerts)
        }
    }

    @Query("delete from alerts where uuid not in (:alertUuids)")
    abstract fun deleteAlertsNotIn(alertUuids: List<String>)

    @Query("select * from alerts where uuid = :alertUuid")
    abstract fun getAlertByUuid(alertUuid: String?): AlertDto?

    @Query("select * from alerts order by created_time desc")
    abstract fun getAllAlerts(): List<AlertDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAlert(alert: AlertDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAlerts(alerts: List<AlertDto>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAlertsIgnoringConflicts(alerts: List<AlertDto>): List<Long>

    @Query("DELETE from alerts WHERE uuid = :uuid")
    abstract fun deleteAlertByUuid(uuid: String?)

    /**
     * With entity = AlertDto, Room matches each partial row by the entity's primary key and writes
     * only the partial's columns.
     */
    @Update(entity = AlertDto::class)
    abstract fun updateAlerts(alerts: List<AlertPartialDto>)

    @Query("UPDATE alerts SET read = :isRead WHERE uuid = :uuid")
    abstract fun setAlertRead(uuid: String?, isRead: Boolean)
}
