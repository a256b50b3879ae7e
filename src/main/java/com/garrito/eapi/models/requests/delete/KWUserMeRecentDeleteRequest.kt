/*
 * Describes a delete call for one recent-list entry, identified by an id in the endpoint path,
 * with the API version as a header. Each setter writes under the name and EQ operator its fill
 * override binds, and returns this request for chaining.
 */
package com.garrito.eapi.models.requests.delete

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWUserMeRecentDeleteRequest : KWBaseRequestModel<KWUserMeRecentDeleteRequest>() {
  override fun fillAvailableEndPointParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "id", ParamExtension.EQ)
  }

  override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>>) {
    bindExtensions(fieldParamMap, "X-Garrito-Version", ParamExtension.EQ)
  }

  fun setFileId(value: String): KWUserMeRecentDeleteRequest {
    return addEndPointParam("id", ParamExtension.EQ, value)
  }

  fun setApiVersion(apiVersion: ApiVersion): KWUserMeRecentDeleteRequest {
    return addHeaderParam("X-Garrito-Version", ParamExtension.EQ, apiVersion.versionName)
  }
}
