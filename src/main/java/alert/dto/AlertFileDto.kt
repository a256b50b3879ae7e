/*
 * Stores files attached to an alert in the alert_files table, each row tied to its parent alert
 * through alert_uuid. Deleting that alert cascades to its files, and the index on alert_uuid
 * serves the join.
 */
package alert.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "alert_files",
        foreignKeys = [
            (ForeignKey(entity = AlertDto::class,
                    parentColumns = arrayOf("uuid"),
                    childColumns = arrayOf("alert_uuid"),
                    onDelete = ForeignKey.CASCADE))], indices = [Index("alert_uuid")])
data class AlertFileDto(@ColumnInfo(name = "name") var name: String,
                        @ColumnInfo(name = "path") var path: String,
                        @ColumnInfo(name = "accessed_time") var lastAccessedTime: Long) {
    // Zero lets Room assign the id on insert.
    @PrimaryKey(autoGenerate = true)
    var fileId: Int = 0
    // This is not a constructor parameter, so it must be assigned before the row is inserted;
    // reading it earlier throws.
    @ColumnInfo(name = "alert_uuid")
    lateinit var alertUuid: String
}
