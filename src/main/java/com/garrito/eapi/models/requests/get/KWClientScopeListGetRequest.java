/*
 * Builds a request for listing a client's scopes. The client identifier is an endpoint parameter
 * and the API version is a header, both with EQ. The fill methods declare EQ as the only operator
 * for each name. The setters return the base class's result, typed as this class, so calls chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWClientScopeListGetRequest extends KWBaseRequestModel<KWClientScopeListGetRequest> {

    // Endpoint parameters methods
    public KWClientScopeListGetRequest setClientId(final String id) {
        // The client identifier is stored under "id", the name bound in
        // fillAvailableEndPointParamExtensions.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    // Header parameters methods
    public KWClientScopeListGetRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException at getValue().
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
