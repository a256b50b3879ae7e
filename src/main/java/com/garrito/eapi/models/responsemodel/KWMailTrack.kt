/*
 * Models a tracked mail: its subject, its send time and a list of download events, each parsed by
 * Gson into a nested KWTrackRecord. An absent list stays empty and absent times stay 0.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWMailTrack : KWModelBase<KWMailTrack>() {

    @SerializedName("subject")
    lateinit var subject: String

    /**
     * Holds the raw number from "sent_time"; no unit conversion happens here.
     */
    @SerializedName("sent_time")
    var sentTimeSeconds: Long = 0

    @SerializedName("downloads")
    var downloads: List<KWTrackRecord> = emptyList()

    class KWTrackRecord {
        @SerializedName("username")
        var userName: String = ""

        @SerializedName("file_name")
        var fileName: String? = null

        @SerializedName("file_id")
        var fileId: String? = null

        @SerializedName("created_time")
        var createdTimeSeconds: Long = 0

        @SerializedName("event_name")
        lateinit var eventName: String
    }
}
