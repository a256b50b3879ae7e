package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This request has no endpoint parameter, so it is narrowed only through the query filters below.
 */
public final class KWMailDistributionListGetRequest
        extends KWBaseRequestModel<KWMailDistributionListGetRequest> {

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // All three filters are EQ only, and each has a single setter below.
        bindExtensions(map, "expand", FilterOperator.EQ);
        bindExtensions(map, "emailId", FilterOperator.EQ);
        bindExtensions(map, "email", FilterOperator.EQ);
    }

    /**
     * param - "expand" type:boolean
     */
    public KWMailDistributionListGetRequest setExpand(final Boolean expand) {
        return addQueryParam("expand", FilterOperator.EQ, expand);
    }

    /**
     * param - "emailId" type:number
     * Return shared object with specific ID
     *
     * @param emailId Return shared object with specific ID
     */
    public KWMailDistributionListGetRequest setEmailId(final Long emailId) {
        return addQueryParam("emailId", FilterOperator.EQ, emailId);
    }

    /**
     * param - "email" type:string
     */
    public KWMailDistributionListGetRequest setEmail(final String email) {
        return addQueryParam("email", FilterOperator.EQ, email);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailDistributionListGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getVersion().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

}
