/*
 * Describes a request for the user's recent items, narrowed by a type query value and an optional
 * with parameter, with the API version as a header. The type is never taken from callers:
 * setGetFiles and setGetFolders each write a fixed code under the same "type" name.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.model.QueryParam
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWUserMeRecentGetRequest : KWBaseRequestModel<KWUserMeRecentGetRequest>() {
  override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>>) {
    bindExtensions(fieldParamMap, "X-Garrito-Version", ParamExtension.EQ)
  }

  override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "type", ParamExtension.EQ)
    bindExtensions(map, "with", ParamExtension.EQ)
  }

  fun setGetFiles(): KWUserMeRecentGetRequest {
    return addQueryParam("type", ParamExtension.EQ, "f")
  }

  fun setGetFolders(): KWUserMeRecentGetRequest {
    return addQueryParam("type", ParamExtension.EQ, "d")
  }

  /**
   * Passes the QueryParam object unchanged under the "with" name.
   */
  fun setWith(value: QueryParam): KWUserMeRecentGetRequest {
    return addQueryParam("with", ParamExtension.EQ, value)
  }

  fun setApiVersion(apiVersion: ApiVersion): KWUserMeRecentGetRequest {
    return addHeaderParam("X-Garrito-Version", ParamExtension.EQ, apiVersion.versionName)
  }
}
