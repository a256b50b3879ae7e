/*
 * Holds where an alert came from, as optional place names and two coordinates.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

/**
 * @see[KWAlert.location]
 */
class KWAlertLocation : KWModelBase<KWAlertLocation>() {

    @SerializedName("city")
    var city: String? = null

    @SerializedName("region")
    var region: String? = null

    @SerializedName("country")
    var country: String? = null

    /**
     * Missing coordinates stay 0.0, which cannot be told apart from a real value of zero.
     */
    @SerializedName("latitude")
    var latitude: Double = 0.toDouble()

    @SerializedName("longitude")
    var longitude: Double = 0.toDouble()

}
