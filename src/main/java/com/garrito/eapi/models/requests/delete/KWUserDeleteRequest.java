/*
 * Builds a request for deleting a user. The user identifier is an endpoint parameter and the API
 * version is a header, both with EQ. The fill methods declare EQ as the only operator allowed for
 * those two names. The setters return the base class's result, typed as this class, so calls
 * chain.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWUserDeleteRequest extends KWBaseRequestModel<KWUserDeleteRequest> {

    // Endpoint parameters methods

    public KWUserDeleteRequest setId(String id) {
        // The key "id" must match the name bound in fillAvailableEndPointParamExtensions.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    // Header parameters methods
    public KWUserDeleteRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion fails with NullPointerException at getValue().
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
