/*
 * Gson maps objectId and fileAdded; fileAdded stays 0 if absent, and reading an unset objectId
 * throws.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWFolderNotification : KWModelBase<KWFolderNotification>() {
    @SerializedName("objectId")
    lateinit var objectId: String

    @SerializedName("fileAdded")
    var fileAdded: Int = 0

}
