/*
 * Builds an update request for a single alert, identified by a uuid endpoint value, with archived
 * and read flags sent as query values. Each fill override registers its names with EQ alone. Each
 * setter adds its value under the matching name and casts the result back to this class so calls
 * chain.
 */
package com.garrito.eapi.models.requests.put

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWAlertPutRequest : KWBaseRequestModel<KWAlertPutRequest>() {
    override fun fillAvailableEndPointParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "uuid", ParamExtension.EQ)
    }

    override fun fillAvailableHeaderParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(
            map,
            "X-Garrito-Version",
            ParamExtension.EQ
        )
    }

    override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "archived", ParamExtension.EQ)
        bindExtensions(map, "read", ParamExtension.EQ)
    }

    fun setUuid(value: String): KWAlertPutRequest {
        return addEndPointParam(
            "uuid",
            ParamExtension.EQ,
            value
        ) as KWAlertPutRequest
    }

    /**
     * Takes a Boolean rather than text, and the value is handed to addQueryParam unchanged.
     */
    fun setArchived(value: Boolean): KWAlertPutRequest {
        return addQueryParam(
            "archived",
            ParamExtension.EQ,
            value
        ) as KWAlertPutRequest
    }

    fun setRead(value: Boolean): KWAlertPutRequest {
        return addQueryParam(
            "read",
            ParamExtension.EQ,
            value
        ) as KWAlertPutRequest
    }
}
