/*
 * Builds the parameter set for listing favorites. It uses the version header and eight query
 * names, with no endpoint path parameter. The query fill method binds each name to its operators,
 * and each setter adds one value under a bound name with a matching operator and returns the
 * request so calls chain. The setters use the same strings as the bindings, including the
 * underscored locate_id.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.SortSpec;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

/**
 * Request model class for all the parameters that are available in this specific API request
 */

public final class KWFavoriteListGetRequest extends KWBaseRequestModel<KWFavoriteListGetRequest>
{
     @Override
     public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "X-Garrito-Version", FilterOperator.EQ);
     }

     /**
      * parentId is the only name here bound with both EQ and IN, which backs setParentId and
      * setParentIdIn. Every other name accepts EQ only.
      */
     @Override
     public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "with",      FilterOperator.EQ);
          bindExtensions(params, "mode",      FilterOperator.EQ);
          bindExtensions(params, "excludeEc", FilterOperator.EQ);
          bindExtensions(params, "locate_id", FilterOperator.EQ);
          bindExtensions(params, "limit",     FilterOperator.EQ);
          bindExtensions(params, "offset",    FilterOperator.EQ);
          bindExtensions(params, "orderBy",   FilterOperator.EQ);
          bindExtensions(params, "parentId",  FilterOperator.EQ, FilterOperator.IN);
     }

     /**
      * A null apiVersion fails with a NullPointerException on the getValue() call.
      */
     public KWFavoriteListGetRequest setApiVersion(ApiVersion apiVersion)
     {
          return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
     }

     /**
      * excludeEc is a boxed Boolean, so it can carry null as well as true or false.
      */
     public KWFavoriteListGetRequest setExcludeEc(Boolean excludeEc)
     {
          return addQueryParam("excludeEc", FilterOperator.EQ, excludeEc);
     }

     public KWFavoriteListGetRequest setLimit(Integer limit)
     {
          return addQueryParam("limit", FilterOperator.EQ, limit);
     }

     public KWFavoriteListGetRequest setLocateId(Integer locateId)
     {
          return addQueryParam("locate_id", FilterOperator.EQ, locateId);
     }

     public KWFavoriteListGetRequest setMode(DetailLevel mode)
     {
          return addQueryParam("mode", FilterOperator.EQ, mode);
     }

     public KWFavoriteListGetRequest setOffset(Integer offset)
     {
          return addQueryParam("offset", FilterOperator.EQ, offset);
     }

     public KWFavoriteListGetRequest setOrderBy(SortSpec orderBy)
     {
          return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
     }

     public KWFavoriteListGetRequest setParentId(Integer parentId)
     {
          return addQueryParam("parentId", FilterOperator.EQ, parentId);
     }

     /**
      * Takes Integer varargs and passes the array as one IN value. A call with no arguments passes
      * an empty array.
      */
     public KWFavoriteListGetRequest setParentIdIn(Integer... parentId)
     {
          return addQueryParam("parentId", FilterOperator.IN, parentId);
     }

     /**
      * with takes a QueryParam object and adds it as an EQ value.
      */
     public KWFavoriteListGetRequest setWith(QueryParam queryParam)
     {
          return addQueryParam("with", FilterOperator.EQ, queryParam);
     }
}
