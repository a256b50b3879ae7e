/*
 * Describes a delete call addressed by a file id in the endpoint path, with the API version as a
 * header. The fill overrides register each name with EQ as its allowed operator. The setters add
 * values under those same names and return this request for chaining.
 */
package com.garrito.eapi.models.requests.delete

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWSharedFileMembersMe : KWBaseRequestModel<KWSharedFileMembersMe>() {
  override fun fillAvailableEndPointParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "id", ParamExtension.EQ)
  }

  override fun fillAvailableHeaderParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "X-Garrito-Version", ParamExtension.EQ)
  }

  fun setFileId(fileId: String): KWSharedFileMembersMe {
    return addEndPointParam("id", ParamExtension.EQ, fileId)
  }

  fun setApiVersion(apiVersion: ApiVersion): KWSharedFileMembersMe {
    return addHeaderParam("X-Garrito-Version", ParamExtension.EQ, apiVersion.versionName)
  }
}
