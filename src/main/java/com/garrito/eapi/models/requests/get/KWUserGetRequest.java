/*
 * Builds a GET request for a single user: setId puts the id in as the endpoint parameter id,
 * setApiVersion puts the version in as a header, and the two fill overrides bind those names to
 * EQ, the one operator either setter uses.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWUserGetRequest extends KWBaseRequestModel<KWUserGetRequest> {
	public KWUserGetRequest setApiVersion(final ApiVersion value) {
        // A null version throws NullPointerException at getValue.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

	public KWUserGetRequest setId(final String value) {
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
		bindExtensions(mapParamExts, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
		bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
	}
}
