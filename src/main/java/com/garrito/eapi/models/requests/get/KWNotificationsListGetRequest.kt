/*
 * Describes a notifications list request filtered by an object id in the query string, with the
 * API version as a header.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.ApiVersion
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWNotificationsListGetRequest : KWBaseRequestModel<KWNotificationsListGetRequest>() {
  override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "objectId", ParamExtension.EQ)
  }

  override fun fillAvailableHeaderParamExtensions(fieldParamMap: MutableMap<String, EnumSet<ParamExtension>>) {
    bindExtensions(fieldParamMap, "X-Garrito-Version", ParamExtension.EQ)
  }

  /**
   * Despite the folder name, the value goes to the "objectId" query parameter, not to an endpoint
   * path segment.
   */
  fun setFolderId(value: String): KWNotificationsListGetRequest {
    return addQueryParam("objectId", ParamExtension.EQ, value)
  }

  fun setApiVersion(apiVersion: ApiVersion): KWNotificationsListGetRequest {
    return addHeaderParam("X-Garrito-Version", ParamExtension.EQ, apiVersion.versionName)
  }
}
