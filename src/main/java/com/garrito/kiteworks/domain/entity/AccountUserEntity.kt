/*
 * Extends UserEntity with folder ids and profile fields read from JSON, where keys syncdir, mydir
 * and userType feed properties with other names. Equality, hashing and toString use only the six
 * fields declared here.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountUserEntity(userId: String, name: String, email: String) :
    UserEntity(userId = userId, name = name, email = email) {

    @SerializedName("basedir")
    @Expose
    var basedir: Int = 0

    @SerializedName("syncdir")
    @Expose
    var myFolderId: Int = 0

    @SerializedName("mydir")
    @Expose
    var tempFolder: Int = 0

    var isInternal: Boolean = false

    @SerializedName("userType")
    @Expose
    var userProfileName: String? = null

    @SerializedName("userTypeId")
    @Expose
    var userProfileId: Int? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals this class, and since
        // super.equals is not called, the userId, name and email passed to the constructor are
        // ignored.
        if (javaClass != other?.javaClass) return false

        other as AccountUserEntity

        if (basedir != other.basedir) return false
        if (myFolderId != other.myFolderId) return false
        if (tempFolder != other.tempFolder) return false
        if (isInternal != other.isInternal) return false
        if (userProfileName != other.userProfileName) return false
        if (userProfileId != other.userProfileId) return false

        return true
    }

    /**
     * Uses the same fields as equals with a 31 multiplier: basedir 1, myFolderId 2, tempFolder 3,
     * isInternal false (1237) and both profile fields null give 1, 33, 1026, 33043, 1024333, then
     * 31754323.
     */
    override fun hashCode(): Int {
        var result = basedir
        result = 31 * result + myFolderId
        result = 31 * result + tempFolder
        result = 31 * result + isInternal.hashCode()
        result = 31 * result + (userProfileName?.hashCode() ?: 0)
        result = 31 * result + (userProfileId ?: 0)
        return result
    }

    override fun toString(): String =
        "AccountUserEntity(" +
                "basedir=$basedir, " +
                "myFolderId=$myFolderId, " +
                "tempFolder=$tempFolder, " +
                "isInternal=$isInternal, " +
                "userProfileName=$userProfileName, " +
                "userProfileId=$userProfileId" +
                ")"
}
