/*
 * Builds the parameters for a GET request that reads upload chunk info for one id, which fills the
 * id endpoint slot, plus an API version header.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileUploadChunkGetInfoGetRequest extends KWBaseRequestModel<KWFileUploadChunkGetInfoGetRequest> {


    /**
     * Only header and endpoint names are bound here, and no setter in this class adds a query
     * parameter.
     */
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "id", FilterOperator.EQ);
    }


    public KWFileUploadChunkGetInfoGetRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * getValue() on a null apiVersion throws NullPointerException before the header is added.
     */
    public KWFileUploadChunkGetInfoGetRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
