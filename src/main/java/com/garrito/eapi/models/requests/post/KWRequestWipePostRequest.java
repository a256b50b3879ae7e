/*
 * Builds a request model that carries three body fields and a version header. Each field is
 * registered with EQ in a fill override and written by a setter of the same name. The setters can
 * be chained.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWRequestWipePostRequest extends KWBaseRequestModel<KWRequestWipePostRequest> {
    /**
     * The names here must match the keys that the three setters write. No endpoint or query names
     * are registered.
     */
    @Override
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "installTagId", FilterOperator.EQ);
        bindExtensions(map, "clientId", FilterOperator.EQ);
        bindExtensions(map, "userId", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    // Body Parameters:
    public KWRequestWipePostRequest setInstallTagId(final String installTagId) {
        return addBodyParam("installTagId", FilterOperator.EQ, installTagId);
    }
    public KWRequestWipePostRequest setClientId(final String clientId) {
        return addBodyParam("clientId", FilterOperator.EQ, clientId);
    }
    public KWRequestWipePostRequest setUserId(final String userId) {
        return addBodyParam("userId", FilterOperator.EQ, userId);
    }
    // Headers:
    public KWRequestWipePostRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion fails at getValue() with a NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
