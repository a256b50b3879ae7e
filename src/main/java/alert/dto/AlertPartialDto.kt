/*
 * Carries the subset of alerts columns that AlertDto.toPartialDto fills, under the same column
 * names. It stands for an alert without its location, user, feature or details-loaded data.
 */
package alert.dto

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class AlertPartialDto(@PrimaryKey val uuid: String,
                           @ColumnInfo(name = "message") var message: String,
                           @ColumnInfo(name = "shared_link") var sharedLink: String,
                           @ColumnInfo(name = "created_time") var createdTime: Long,
                           @ColumnInfo(name="archived") var isArchived: Boolean,
                           @ColumnInfo(name="read") var isRead: Boolean,
                           @ColumnInfo(name="user_ip") var userIp: String?)
