/*
 * Builds a GET request that carries only the version header, with no endpoint or query parameters;
 * the header fill override binds that header name to EQ, the operator setApiVersion uses.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWUserMeGetRequest extends KWBaseRequestModel<KWUserMeGetRequest> {
	public KWUserMeGetRequest setApiVersion(final ApiVersion value) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

	@Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
	    bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
    }
}
