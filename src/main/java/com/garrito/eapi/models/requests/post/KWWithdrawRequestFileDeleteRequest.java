/*
 * Builds a request that identifies a target by the endpoint parameter "id" and carries a version
 * header. No body or query names are registered. Both keys use EQ and have chainable setters.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWWithdrawRequestFileDeleteRequest extends KWBaseRequestModel<KWWithdrawRequestFileDeleteRequest> {
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    // End point Parameters:
    public KWWithdrawRequestFileDeleteRequest setRequestFileId(String requestId) {
        // The requestId argument is stored under the endpoint key "id". That key has to match the
        // one registered in the endpoint fill override.
        return addEndPointParam("id", FilterOperator.EQ, requestId);
    }
    // Headers:
    public KWWithdrawRequestFileDeleteRequest setApiVersion(final ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
