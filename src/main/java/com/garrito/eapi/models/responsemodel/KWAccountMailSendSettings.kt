package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

/**
 * Gson model. When "ACL" or "linkExpiry" is absent from the response, the fields keep 0 and false.
 */
class KWAccountMailSendSettings : KWModelBase<KWAccountMailSendSettings>() {

    /**
     * Access level for mail
     */
    @SerializedName("ACL")
    var aCL: Int = 0

    /**
     * Specifies whether to set link expiry on the Email
     */
    @SerializedName("linkExpiry")
    var linkExpiry: Boolean = false

}
