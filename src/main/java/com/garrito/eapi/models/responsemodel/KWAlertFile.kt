/*
 * Describes one file named in an alert's "files" list; each property throws on read if its JSON
 * key was absent.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

/**
 * @see[KWAlert.list]
 */
class KWAlertFile : KWModelBase<KWAlertFile>() {

    @SerializedName("path")
    lateinit var path: String

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("last_accessed")
    lateinit var lastAccessed: String
}
