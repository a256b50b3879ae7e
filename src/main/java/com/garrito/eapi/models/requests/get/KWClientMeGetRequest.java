/*
 * Builds a request for the calling client's own record. Its only input is the API version header,
 * set with EQ and declared with EQ as its only operator.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWClientMeGetRequest extends KWBaseRequestModel<KWClientMeGetRequest> {

    // Header parameters methods
    public KWClientMeGetRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is called on the argument, so null throws NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    // --------------------------------------------------------------------------------------------- //
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        // No endpoint or query bindings exist, because the request takes no identifier or filters.
        bindExtensions(availableParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

}
