/*
 * Gson model that maps the "ACL" and "linkExpiry" JSON keys to ints, which stay 0 when a key is
 * absent.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountMailSendSettingsEntity {
    @SerializedName("ACL")
    @Expose
    var aCL: Int = 0

    @SerializedName("linkExpiry")
    @Expose
    var linkExpiry: Int = 0
}
