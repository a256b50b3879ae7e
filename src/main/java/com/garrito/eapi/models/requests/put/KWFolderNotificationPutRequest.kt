/*
 * Builds an update request for a folder's notification setting. The folder is the endpoint value
 * id, fileAdded travels in the body, includeNested is a query value, and the version goes in a
 * header. Each of the four fill overrides binds its names to the EQ operator alone. Each setter
 * adds its value under the same name and operator, so the two sides must change together.
 */
package com.garrito.eapi.models.requests.put

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

/**
 * Internal, so only code in this module can use it.
 */
internal class KWFolderNotificationPutRequest : KWBaseRequestModel<KWFolderNotificationPutRequest>() {
    override fun fillAvailableBodyParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "fileAdded", ParamExtension.EQ)
    }

    override fun fillAvailableEndPointParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "id", ParamExtension.EQ)
    }

    override fun fillAvailableHeaderParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(
            map,
            "X-Garrito-Version",
            ParamExtension.EQ
        )
    }

    override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "includeNested", ParamExtension.EQ)
    }

    fun setApiVersion(apiVersion: ApiVersion): KWFolderNotificationPutRequest {
        return addHeaderParam(
            "X-Garrito-Version",
            ParamExtension.EQ,
            apiVersion.versionName
        ) as KWFolderNotificationPutRequest
    }

    fun setId(value: String): KWFolderNotificationPutRequest {
        return addEndPointParam(
            "id",
            ParamExtension.EQ,
            value
        ) as KWFolderNotificationPutRequest
    }

    /**
     * fileAdded is passed as an Int with EQ, matching its registration in
     * fillAvailableBodyParamExtensions.
     */
    fun setFileAdded(value: Int): KWFolderNotificationPutRequest {
        return addBodyParam(
            "fileAdded",
            ParamExtension.EQ,
            value
        ) as KWFolderNotificationPutRequest
    }

    fun setIncludeNested(value: Boolean): KWFolderNotificationPutRequest {
        return addQueryParam(
            "includeNested",
            ParamExtension.EQ,
            value
        ) as KWFolderNotificationPutRequest
    }
}
