/*
 * Describes one account user as Gson parses it from JSON, matching each property to the key in its
 * annotation.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWAccountUser : KWModelBase<KWAccountUser>() {

    /**
     * The four lateinit strings throw UninitializedPropertyAccessException on read if the response
     * lacked their key, while the Int and Boolean fields fall back to 0 or false.
     */
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("userTypeId")
    var userTypeId: Int = 0

    @SerializedName("userType")
    lateinit var userTypeName: String

    @SerializedName("email")
    lateinit var email: String

    @SerializedName("basedirId")
    var baseDirId: Int = 0

    @SerializedName("syncdirId")
    var syncDirId: Int = 0

    @SerializedName("mydirId")
    var myDirId: Int = 0

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("flsEnabled")
    var flsEnabled: Boolean = false

    @SerializedName("mailOnlyUser")
    var mailOnlyUser: Boolean = false

    @SerializedName("profileIcon")
    var profileIcon: String? = null

    @SerializedName("accessCISO")
    var accessCISO: Boolean = false

}
