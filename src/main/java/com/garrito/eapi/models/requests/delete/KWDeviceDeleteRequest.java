/*
 * Request model with an endpoint id and a version header, both under EQ; each setter returns the
 * base helper's result typed as this class, and each fill override binds the key its setter uses.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API device delete request
 */
public final class KWDeviceDeleteRequest extends KWBaseRequestModel<KWDeviceDeleteRequest> {

    public KWDeviceDeleteRequest setDeviceId(String deviceId) {
        return addEndPointParam("id", FilterOperator.EQ, deviceId);
    }

    public KWDeviceDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // Binds "id" with EQ only, the pair setDeviceId uses.
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
