/*
 * Builds the parameter set for fetching a single file. The file id goes into the endpoint path as
 * id, the version goes in a header, and the only query options are mode and with. Each setter adds
 * one value with EQ and returns the request so calls chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

/**
 * Request model class for all the parameters that are available in this specific API request
 */

public final class KWFileGetRequest extends KWBaseRequestModel<KWFileGetRequest>
{
     /**
      * The map parameters are named endPointParams, headerParams and queryParams here, but they
      * play the same role as params in the sibling requests.
      */
     @Override
     public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> endPointParams)
     {
          bindExtensions(endPointParams, "id", FilterOperator.EQ);
     }

     @Override
     public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerParams)
     {
          bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
     }

     /**
      * Only with and mode are bound, so this request declares no paging, sorting or filter names.
      */
     @Override
     public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> queryParams)
     {
          bindExtensions(queryParams, "with", FilterOperator.EQ);
          bindExtensions(queryParams, "mode", FilterOperator.EQ);
     }

     /**
      * The version is read through getValue(), so a null apiVersion throws a NullPointerException.
      */
     public KWFileGetRequest setApiVersion(ApiVersion apiVersion)
     {
          return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
     }

     public KWFileGetRequest setFileId(String fileId)
     {
          return addEndPointParam("id", FilterOperator.EQ, fileId);
     }

     /**
      * Passes the DetailLevel object itself as the mode value.
      */
     public KWFileGetRequest setMode(DetailLevel detailLevel)
     {
          return addQueryParam("mode", FilterOperator.EQ, detailLevel);
     }

     public KWFileGetRequest setWith(QueryParam queryParam)
     {
          return addQueryParam("with", FilterOperator.EQ, queryParam);
     }
}
