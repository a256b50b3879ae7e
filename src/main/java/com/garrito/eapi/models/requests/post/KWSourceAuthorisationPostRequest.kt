/*
 * Builds an authorisation request from a version header and three query values: code, state and
 * client. The fill overrides register each name with the EQ operator alone. The setters add values
 * under those same names, and each casts the result back to this class so calls can be chained.
 */
package com.garrito.eapi.models.requests.post

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

/**
 * Instances can only be created by code in the same module because the constructor is internal.
 */
class KWSourceAuthorisationPostRequest internal constructor() : KWBaseRequestModel<KWSourceAuthorisationPostRequest>() {

    override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(
            fieldParamMap,
            "X-Garrito-Version",
            ParamExtension.EQ
        )
    }

    override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "code", ParamExtension.EQ)
        bindExtensions(map, "state", ParamExtension.EQ)
        bindExtensions(map, "client", ParamExtension.EQ)
    }

    fun setApiVersion(apiVersion: ApiVersion): KWSourceAuthorisationPostRequest {
        return addHeaderParam(
            "X-Garrito-Version",
            ParamExtension.EQ,
            apiVersion.versionName
        ) as KWSourceAuthorisationPostRequest
    }

    /**
     * The value goes under the query name client, the key registered in
     * fillAvailableQueryParamExtensions, so that entry and this call must be renamed together.
     */
    fun setClientId(value: String): KWSourceAuthorisationPostRequest {
        return addQueryParam(
            "client",
            ParamExtension.EQ,
            value
        ) as KWSourceAuthorisationPostRequest
    }

    fun setCode(value: String): KWSourceAuthorisationPostRequest {
        return addQueryParam(
            "code",
            ParamExtension.EQ,
            value
        ) as KWSourceAuthorisationPostRequest
    }

    fun setState(value: String): KWSourceAuthorisationPostRequest {
        return addQueryParam(
            "state",
            ParamExtension.EQ,
            value
        ) as KWSourceAuthorisationPostRequest
    }
}
