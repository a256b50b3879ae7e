/*
 * Builds a request for a device's wipe record, keyed by install tag. The install tag is an
 * endpoint parameter and the API version is a header, both with EQ, and the fill methods declare
 * EQ as the only operator for each. The setters return the base class's result, typed as this
 * class, so calls chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWDeviceWipeGetRequest extends KWBaseRequestModel<KWDeviceWipeGetRequest> {

    // Endpoint parameters methods
    public KWDeviceWipeGetRequest setInstallTagId(String installTagId) {
        // The key is "install_tag_id" in snake case, unlike the "installTagId" query key in the
        // device list request. It must match the binding below.
        return addEndPointParam("install_tag_id", FilterOperator.EQ, installTagId);
    }

    // Header parameters methods
    public KWDeviceWipeGetRequest setApiVersion(ApiVersion apiVersion) {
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
        bindExtensions(availableParamExtensions, "install_tag_id", FilterOperator.EQ);
    }
}
