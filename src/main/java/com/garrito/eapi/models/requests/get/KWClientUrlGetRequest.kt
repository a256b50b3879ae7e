/*
 * Describes a get call for a client URL, addressed by an id in the endpoint path, with the API
 * version added as a header.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWClientUrlGetRequest : KWBaseRequestModel<KWClientUrlGetRequest>() {
  override fun fillAvailableEndPointParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>>) {
    bindExtensions(fieldParamMap, "id", ParamExtension.EQ)
  }

  /**
   * Despite its name, it stores the value under the endpoint key "id" bound above.
   */
  fun setFolderId(value: String): KWClientUrlGetRequest {
    return addEndPointParam("id", ParamExtension.EQ, value)
  }

  fun setApiVersion(apiVersion: ApiVersion): KWClientUrlGetRequest {
    return addHeaderParam("X-Garrito-Version", ParamExtension.EQ, apiVersion.versionName)
  }
}
