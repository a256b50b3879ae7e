/*
 * Describes a paged, filterable alert list request. It carries a version header and query
 * parameters for paging, ordering, a date window, archived and read flags and a search term. Each
 * query name is bound with EQ only, and each setter adds one value and returns this request so
 * filters chain.
 */
package com.garrito.eapi.models.requests.get

import com.garrito.eapi.models.base.KWBaseRequestModel
import api.core.request.params.FilterOperator as ParamExtension
import java.util.EnumSet

class KWAlertListGetRequest : KWBaseRequestModel<KWAlertListGetRequest>() {
  override fun fillAvailableHeaderParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    bindExtensions(map, "X-Garrito-Version", ParamExtension.EQ)
  }

  override fun fillAvailableQueryParamExtensions(map: MutableMap<String, EnumSet<ParamExtension>>?) {
    // Query names here are snake_case, unlike the camelCase orderBy and orderType of the
    // shared-file list, and each setter below repeats these exact spellings.
    bindExtensions(map, "limit", ParamExtension.EQ)
    bindExtensions(map, "order_by", ParamExtension.EQ)
    bindExtensions(map, "offset", ParamExtension.EQ)
    bindExtensions(map, "order_type", ParamExtension.EQ)
    bindExtensions(map, "start_date", ParamExtension.EQ)
    bindExtensions(map, "end_date", ParamExtension.EQ)
    bindExtensions(map, "archived", ParamExtension.EQ)
    bindExtensions(map, "read", ParamExtension.EQ)
    bindExtensions(map, "search", ParamExtension.EQ)
  }

  /**
   * limit and offset are passed as Int values with no range check in this class, so zero or
   * negative numbers are added as given.
   */
  fun setLimit(limit: Int): KWAlertListGetRequest {
    return addQueryParam("limit", ParamExtension.EQ, limit)
  }

  fun setOffset(offset: Int): KWAlertListGetRequest {
    return addQueryParam("offset", ParamExtension.EQ, offset)
  }

  fun setOrderBy(value: String): KWAlertListGetRequest {
    return addQueryParam("order_by", ParamExtension.EQ, value)
  }

  fun setOrderType(value: String): KWAlertListGetRequest {
    return addQueryParam("order_type", ParamExtension.EQ, value)
  }

  /**
   * Start and end dates go in as plain strings, with no format check in this class.
   */
  fun setStartDate(value: String): KWAlertListGetRequest {
    return addQueryParam("start_date", ParamExtension.EQ, value)
  }

  fun setEndDate(value: String): KWAlertListGetRequest {
    return addQueryParam("end_date", ParamExtension.EQ, value)
  }

  fun setArchived(archived: Boolean): KWAlertListGetRequest {
    return addQueryParam("archived", ParamExtension.EQ, archived)
  }

  fun setRead(read: Boolean): KWAlertListGetRequest {
    return addQueryParam("read", ParamExtension.EQ, read)
  }

  fun setSearchString(value: String): KWAlertListGetRequest {
    return addQueryParam("search", ParamExtension.EQ, value)
  }
}
