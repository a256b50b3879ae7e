/*
 * Describes a get call for one alert, chosen by a uuid in the endpoint path, with an optional
 * markAsRead flag in the query string.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWAlertGetRequest : KWBaseRequestModel<KWAlertGetRequest>() {
  override fun fillAvailableEndPointParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "uuid", ParamExtension.EQ)
  }

  override fun fillAvailableHeaderParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "X-Garrito-Version", ParamExtension.EQ)
  }

  override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "markAsRead", ParamExtension.EQ)
  }

  fun setUuid(value: String): KWAlertGetRequest {
    return addEndPointParam("uuid", ParamExtension.EQ, value)
  }

  /**
   * Hands the raw Boolean to addQueryParam under the "markAsRead" name bound in the query fill
   * override.
   */
  fun setMarkAsRead(markAsRead: Boolean): KWAlertGetRequest {
    return addQueryParam("markAsRead", ParamExtension.EQ, markAsRead)
  }
}
