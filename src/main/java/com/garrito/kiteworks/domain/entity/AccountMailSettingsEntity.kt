/*
 * Gson model for an account's mail options, with the "sendOptionEnabled" key nesting the send
 * settings object.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountMailSettingsEntity {
    @SerializedName("ACL")
    @Expose
    var aCL: List<String>? = null

    @SerializedName("aclDefault")
    @Expose
    var aclDefault: String? = null

    /**
     * Reading this before Gson has filled it, for example when the JSON lacks the key, throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("sendOptionEnabled")
    @Expose
    lateinit var accountMailSendSettingsEntity: AccountMailSendSettingsEntity

    @SerializedName("defaultLinkExpiry")
    @Expose
    var defaultLinkExpiry: Int = 0

    @SerializedName("maxLinkExpiry")
    @Expose
    var maxLinkExpiry: Int = 0
}
