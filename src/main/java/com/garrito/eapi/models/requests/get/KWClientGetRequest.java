/*
 * Builds a request for fetching one client by identifier. The identifier is an endpoint parameter
 * and the API version is a header, both with EQ, and the fill methods allow only EQ for each. The
 * setters return the base class's result, typed as this class, so calls chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWClientGetRequest extends KWBaseRequestModel<KWClientGetRequest> {

    // Endpoint parameters methods
    public KWClientGetRequest setClientId(final String id) {
        // The key "id" must match the name bound in fillAvailableEndPointParamExtensions.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    // Header parameters methods
    public KWClientGetRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() runs on the argument directly, so null throws NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    // --------------------------------------------------------------------------------------------- //
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "id", FilterOperator.EQ);
    }
}
