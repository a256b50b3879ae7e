/*
 * Top-level settings object that Gson builds from JSON, with the app preferences nested under key
 * app and the user under key user.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountSettings {

    @SerializedName("version")
    @Expose
    lateinit var serverVersion: String

    @SerializedName("mobileLocalStoreKey")
    @Expose
    var mobileDataEncryptionKey: String? = null

    @SerializedName("analytics_allowed")
    @Expose
    var analyticsAllowed: Int = 0


    @SerializedName("app")
    @Expose
    lateinit var accountPreferencesEntity: AccountPreferencesEntity

    @SerializedName("user")
    @Expose
    lateinit var userEntityEntity: AccountUserEntity

    /**
     * Marked transient, so Gson skips it; it must be assigned in code before it is read, or access
     * throws.
     */
    @Transient
    lateinit var userFolders: UserFoldersEntity

}
