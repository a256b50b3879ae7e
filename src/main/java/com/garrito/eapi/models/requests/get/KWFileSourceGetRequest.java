/*
 * Builds the parameters for a GET request on one file's source, identified by the id endpoint
 * slot, with optional with and mode query values and an API version header. The fill methods bind
 * each of these names to EQ only, and every setter uses exactly that name and operator when
 * calling the base model's add methods, returning this type so calls chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileSourceGetRequest extends KWBaseRequestModel<KWFileSourceGetRequest> {


    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "with", FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "mode", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "id", FilterOperator.EQ);
    }


    /**
     * Attribute to specify the set of associated object types to return.
     */
    public KWFileSourceGetRequest setWith(QueryParam param) {
        return addQueryParam("with", FilterOperator.EQ, param);
    }

    public KWFileSourceGetRequest setMode(DetailLevel level) {
        return addQueryParam("mode", FilterOperator.EQ, level);
    }


    public KWFileSourceGetRequest setFileId(String fileId) {
        // The file id is an endpoint parameter, so it goes through addEndPointParam rather than
        // addQueryParam.
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    public KWFileSourceGetRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException at getValue() before the header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

}
