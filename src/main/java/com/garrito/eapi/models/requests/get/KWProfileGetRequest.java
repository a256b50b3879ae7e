package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Returns information about user profile
 */
public final class KWProfileGetRequest
        extends KWBaseRequestModel<KWProfileGetRequest> {

    /**
     * "id" names the profile, EQ only. This request declares no query parameters.
     */
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    /**
     * param - "id" type:string
     * Profile id
     *
     * @param id Profile id
     */
    public KWProfileGetRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWProfileGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getVersion().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

}
