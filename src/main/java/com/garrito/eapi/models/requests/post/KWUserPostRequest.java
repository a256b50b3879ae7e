/*
 * Gathers the body fields for a user: verified, userTypeId, password, name and email, plus a
 * version header. The fill overrides register each name with EQ. The chainable setters then store
 * typed values under the same keys, and there are no endpoint or query parameters.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWUserPostRequest extends KWBaseRequestModel<KWUserPostRequest> {
    /**
     * Five body names are registered, one for each body setter below.
     */
    @Override
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "verified", FilterOperator.EQ);
        bindExtensions(map, "userTypeId", FilterOperator.EQ);
        bindExtensions(map, "password", FilterOperator.EQ);
        bindExtensions(map, "name", FilterOperator.EQ);
        bindExtensions(map, "email", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    // Body Parameters:
    public KWUserPostRequest setVerified(Boolean verified) {
        // Boxed Boolean and Integer parameters let a caller pass null, which is handed on to
        // addBodyParam as it is.
        return addBodyParam("verified", FilterOperator.EQ, verified);
    }
    public KWUserPostRequest setUserTypeId(Integer userTypeId) {
        return addBodyParam("userTypeId", FilterOperator.EQ, userTypeId);
    }
    public KWUserPostRequest setPassword(String password) {
        return addBodyParam("password", FilterOperator.EQ, password);
    }
    public KWUserPostRequest setName(String name) {
        return addBodyParam("name", FilterOperator.EQ, name);
    }
    public KWUserPostRequest setEmail(String email) {
        return addBodyParam("email", FilterOperator.EQ, email);
    }
    // Headers:
    public KWUserPostRequest setApiVersion(final ApiVersion apiVersion) {
        // getValue() throws NullPointerException if apiVersion is null.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
