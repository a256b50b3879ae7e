/*
 * Builds a login request whose values go to three places: an endpoint value named id, a version
 * header, and login and password query values. Each fill override registers its names with the EQ
 * operator alone. Each setter adds a value under one of those same names with EQ, then casts the
 * returned value back to this class so the setters chain with their own type.
 */
package com.garrito.eapi.models.requests.post

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

/**
 * The internal constructor means instances can only be created by code in the same module.
 */
class KWLoginToSourcePostRequest internal constructor() : KWBaseRequestModel<KWLoginToSourcePostRequest>() {

    override fun fillAvailableEndPointParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>?>) {
        // The id name registered here is the one setFolderId writes, so renaming either side alone
        // breaks the pairing.
        bindExtensions(fieldParamMap, "id", ParamExtension.EQ)
    }

    override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(
            fieldParamMap,
            "X-Garrito-Version",
            ParamExtension.EQ
        )
    }

    override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        // These names and the EQ operator must stay identical to the ones used by setLogin and
        // setPassword.
        bindExtensions(map, "login", ParamExtension.EQ)
        bindExtensions(map, "password", ParamExtension.EQ)
    }

    fun setApiVersion(apiVersion: ApiVersion): KWLoginToSourcePostRequest {
        return addHeaderParam(
            "X-Garrito-Version",
            ParamExtension.EQ,
            apiVersion.versionName
        ) as KWLoginToSourcePostRequest
    }

    fun setFolderId(value: String): KWLoginToSourcePostRequest {
        return addEndPointParam(
            "id",
            ParamExtension.EQ,
            value
        ) as KWLoginToSourcePostRequest
    }

    fun setLogin(value: String): KWLoginToSourcePostRequest {
        return addQueryParam(
            "login",
            ParamExtension.EQ,
            value
        ) as KWLoginToSourcePostRequest
    }

    fun setPassword(value: String): KWLoginToSourcePostRequest {
        return addQueryParam(
            "password",
            ParamExtension.EQ,
            value
        ) as KWLoginToSourcePostRequest
    }
}
