/*
 * Room DAO for the files attached to alerts: files are inserted with replace-on-conflict and read
 * back by the uuid of their owning alert.
 */
package app.alerts.dao

import alert.dto.AlertFileDto
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class AlertFileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAlertFiles(alertFiles: List<AlertFileDto?>?)

    @Query("select * from alert_files where alert_uuid = :alertUuid")
    abstract fun getFilesForAlert(alertUuid: String?): List<AlertFileDto>
}
