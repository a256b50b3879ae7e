/*
 * Gson maps a role's id, name and rank; id and rank default to 0, and reading an unset name
 * throws.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWPermissionRole : KWModelBase<KWPermissionRole>() {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("rank")
    var rank: Int = 0
}
