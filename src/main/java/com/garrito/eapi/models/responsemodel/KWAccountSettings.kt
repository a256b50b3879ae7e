/*
 * Groups the "app" and "user" objects of a settings response; either property throws on read if
 * its key was absent.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWAccountSettings : KWModelBase<KWAccountSettings>() {

    @SerializedName("app")
    lateinit var kwAppSettings: KWAppSettings

    @SerializedName("user")
    lateinit var kwAccountUser: KWAccountUser

}
