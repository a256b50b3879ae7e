/*
 * Request model that sets only the X-Garrito-Version header, with EQ; it overrides only the header
 * fill method, so this class itself binds no endpoint or query keys.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API device logout request.
 */
public final class KWDeviceLogoutDeleteRequest extends KWBaseRequestModel<KWDeviceLogoutDeleteRequest> {

    /**
     * Throws NullPointerException on a null apiVersion.
     */
    public KWDeviceLogoutDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
