/*
 * Builds a request that sends a list of recent-file objects in its body under the name objects,
 * with an optional version header. The objects name is bound with the ARRAY operator in both the
 * available and the required body maps. setRecentFiles adds the list under that same name and
 * operator.
 */
package com.garrito.eapi.models.requests.post

import com.garrito.eapi.models.base.KWBaseRequestModel
import com.garrito.eapi.models.requestmodel.post.KWRecentFile
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

public class KWUserMeRecentPostRequest : KWBaseRequestModel<KWUserMeRecentPostRequest>() {
    override fun fillAvailableBodyParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "objects", ParamExtension.ARRAY)
    }

    override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(
            fieldParamMap,
            "X-Garrito-Version",
            ParamExtension.EQ
        )
    }

    /**
     * The name and ARRAY operator here repeat those in the available map, and setRecentFiles also
     * uses ARRAY. Changing the operator means changing all three places.
     */
    override fun fillRequiredBodyParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>?>) {
        bindExtensions(map, "objects", ParamExtension.ARRAY)
    }

    public fun setApiVersion(apiVersion: ApiVersion): KWUserMeRecentPostRequest {
        return addHeaderParam(
            "X-Garrito-Version",
            ParamExtension.EQ,
            apiVersion.versionName
        ) as KWUserMeRecentPostRequest
    }

    public fun setRecentFiles(recents: List<KWRecentFile>): KWUserMeRecentPostRequest {
        return addBodyParam(
            "objects",
            ParamExtension.ARRAY,
            recents
        ) as KWUserMeRecentPostRequest
    }
}
