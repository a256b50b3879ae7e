/*
 * Builds a request for deleting a tray file. The file identifier is stored as an endpoint
 * parameter and the API version as a header, and both use the EQ operator. The two fill methods
 * declare EQ as the only operator allowed for each of those names. Each setter returns the base
 * class's result, typed as this class, so calls can be chained.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWTrayFileDeleteRequest extends KWBaseRequestModel<KWTrayFileDeleteRequest> {

    // Endpoint parameters methods

    public KWTrayFileDeleteRequest setFileId(String id) {
        // The key "file_id" must stay identical to the one bound in
        // fillAvailableEndPointParamExtensions.
        return addEndPointParam("file_id", FilterOperator.EQ, id);
    }

    // Header parameters methods

    public KWTrayFileDeleteRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is called on the argument directly, so passing null throws
        // NullPointerException before anything is stored.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    // --------------------------------------------------------------------------------------------- //

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "file_id", FilterOperator.EQ);
    }
}
