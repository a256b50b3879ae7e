/*
 * Models one alert as Gson maps it from JSON, leaving optional details such as read state,
 * location and files null when absent.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWAlert : KWModelBase<KWAlert>() {

    @SerializedName("created")
    lateinit var created: String

    @SerializedName("message")
    lateinit var message: String

    @SerializedName("uuid")
    lateinit var uuid: String

    @SerializedName("shared_link")
    lateinit var sharedLink: String

    @SerializedName("username")
    val username: String = ""

    @SerializedName("feature_name")
    val featureName: String = ""

    /**
     * These setters are private and the class never assigns them, so their values come only from
     * parsed JSON; null means the key was missing or null.
     */
    @SerializedName("user_ip")
    var userIp: String? = null
        private set

    @SerializedName("read")
    var read: Boolean? = null
        private set

    @SerializedName("archived")
    var archived: Boolean? = null
        private set

    @SerializedName("location")
    var location: KWAlertLocation? = null
        private set

    @SerializedName("files")
    var list: List<KWAlertFile>? = null
        private set

}
