package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Get total counters for user mailboxes
 */
public final class KWMailCountersGetRequest
        extends KWBaseRequestModel<KWMailCountersGetRequest> {

    /**
     * Only the version header is declared. This request has no endpoint or query parameters to
     * set.
     */
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailCountersGetRequest setApiVersion(final ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

}
