/*
 * Wraps a list of alerts with two unread counts, which stay 0 when their keys are absent.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWAlertListData : KWModelBase<KWAlertListData>() {

    /**
     * Unread alerts
     */
    @SerializedName("total_unread")
    var totalUnread: Int = 0

    /**
     * Unread alerts in specified date range
     */
    @SerializedName("total_unread_in_date")
    var totalUnreadInDate: Int = 0

    /**
     * Reading this throws if the response had no "data" key.
     */
    @SerializedName("data")
    lateinit var list: List<KWAlert>

}
