/*
 * Describes a paged list of shared files, with a version header and query parameters for limit,
 * offset, ordering and a with parameter. Each name is bound with EQ only, and the setters add
 * values under those names and return this request for chaining.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.model.QueryParam
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWFileSharedListGetRequest : KWBaseRequestModel<KWFileSharedListGetRequest>() {
  override fun fillAvailableHeaderParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "X-Garrito-Version", ParamExtension.EQ)
  }

  override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "limit", ParamExtension.EQ)
    // Ordering keys are camelCase here, orderBy and orderType, so they differ from the snake_case
    // keys of the alert list.
    bindExtensions(map, "orderBy", ParamExtension.EQ)
    bindExtensions(map, "offset", ParamExtension.EQ)
    bindExtensions(map, "orderType", ParamExtension.EQ)
    bindExtensions(map, "with", ParamExtension.EQ)
  }

  fun setLimit(limit: Int): KWFileSharedListGetRequest {
    return addQueryParam("limit", ParamExtension.EQ, limit)
  }

  fun setOrderBy(value: String): KWFileSharedListGetRequest {
    return addQueryParam("orderBy", ParamExtension.EQ, value)
  }

  fun setOffset(offset: Int): KWFileSharedListGetRequest {
    return addQueryParam("offset", ParamExtension.EQ, offset)
  }

  fun setOrderType(value: String): KWFileSharedListGetRequest {
    return addQueryParam("orderType", ParamExtension.EQ, value)
  }

  /**
   * Takes a QueryParam object rather than a string and hands it to addQueryParam as is.
   */
  fun setWith(value: QueryParam): KWFileSharedListGetRequest {
    return addQueryParam("with", ParamExtension.EQ, value)
  }
}
