/*
 * Builds a GET request for one task: the id goes in as an endpoint parameter rather than a query
 * parameter, and the version goes in as a header. Only the endpoint and header fill overrides are
 * given, each binding its one name to EQ.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWTaskGetRequest extends KWBaseRequestModel<KWTaskGetRequest> {
    public KWTaskGetRequest setApiVersion(final ApiVersion value) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWTaskGetRequest setTaskId(final String value) {
        return addEndPointParam("id", FilterOperator.EQ, value);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
    }
}
