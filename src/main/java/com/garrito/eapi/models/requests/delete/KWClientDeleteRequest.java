/*
 * Request model that fills in one endpoint parameter, id, and the X-Garrito-Version header, each
 * with the EQ operator, and declares the same keys and operators through the two fill methods.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API client delete request
 */
public final class KWClientDeleteRequest extends KWBaseRequestModel<KWClientDeleteRequest> {

    /**
     * Stores the client id under endpoint key "id"; the key must stay the one bound in the
     * endpoint fill method below.
     */
    public KWClientDeleteRequest setClientId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    public KWClientDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
