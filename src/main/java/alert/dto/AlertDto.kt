/*
 * Defines the Room row for the alerts table. Scalar fields map to named columns, while the
 * nullable location is embedded, so its fields are stored as columns of this same row rather than
 * in another table. AlertDtoMapper and AlertEntityMapper convert between this row and the domain
 * alert.
 */
package alert.dto

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "alerts")
data class AlertDto(@PrimaryKey val uuid: String,
                    @ColumnInfo(name = "message") var message: String,
                    @ColumnInfo(name = "shared_link") var sharedLink: String,
                    @ColumnInfo(name = "created_time") var createdTime: Long,
                    @Embedded var locationDto: AlertLocationDto?,
                    @ColumnInfo(name="user_name") var username: String?,
                    @ColumnInfo(name="feature_name") var featureName: String?,
                    @ColumnInfo(name="details_loaded") var isAllDataLoaded: Boolean,
                    @ColumnInfo(name="archived") var isArchived: Boolean,
                    @ColumnInfo(name="read") var isRead: Boolean,
                    @ColumnInfo(name="user_ip") var userIp: String?) {
    /**
     * Copies only identity, message, link, time, flags and IP. Username, feature name, location
     * and the details-loaded flag are dropped.
     */
    fun toPartialDto(): AlertPartialDto {
        return AlertPartialDto(uuid,
                message,
                sharedLink,
                createdTime,
                isArchived,
                isRead,
                userIp)
    }
}
