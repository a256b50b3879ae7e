/*
 * Declares a request whose only query parameter is id, with the IN operator, plus the version
 * header. setIdIn and setApiVersion fill these and return the request so calls can be chained.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Request model class for all the parameters that are available in this specific API request
 */

public final class KWFavoriteAddFoldersGetRequest extends KWBaseRequestModel<KWFavoriteAddFoldersGetRequest>
{
     @Override
     public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "X-Garrito-Version", FilterOperator.EQ);
     }

     @Override
     public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          // id is bound with IN only, so no single-value setter exists for it.
          bindExtensions(params, "id", FilterOperator.IN);
     }

     public KWFavoriteAddFoldersGetRequest setApiVersion(ApiVersion apiVersion)
     {
          return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
     }

     /**
      * The varargs array is passed whole as one IN value. Calling setIdIn() with no arguments
      * passes a zero-length array.
      */
     public KWFavoriteAddFoldersGetRequest setIdIn(String... ids)
     {
          return addQueryParam("id", FilterOperator.IN, ids);
     }
}
