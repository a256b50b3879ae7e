/*
 * Holds one role that Gson reads from JSON: its name, rank and numeric roleId, whose known values
 * are the constants in the nested annotation.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention

class UserRoleEntity {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("rank")
    @Expose
    var rank: Long = 0

    @SerializedName("roleId")
    @Expose
    var roleId: Int = 0

    /**
     * SOURCE retention keeps the annotation out of runtime; these are role ids, not ranks, so
     * VIEWER_ID 6 does not outrank OWNER_ID 5.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class UserRoleId {
        companion object {
            const val OWNER_ID = 5
            const val MANAGER_ID = 4
            const val COLLABORATOR_ID = 3
            const val DOWNLOADER_ID = 2
            const val VIEWER_ID = 6
            const val UPLOADER_ID = 7
        }
    }
}
