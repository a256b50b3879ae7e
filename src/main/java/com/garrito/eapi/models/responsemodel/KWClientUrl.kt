/*
 * Gson fills a client id and a redirect URL; reading either throws if its key was absent.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.SerializedName

class KWClientUrl : KWModelBase<KWClientUrl>() {

    @SerializedName("clientId")
    lateinit var clientId: String

    @SerializedName("redirect")
    lateinit var redirectUrl: String

}
