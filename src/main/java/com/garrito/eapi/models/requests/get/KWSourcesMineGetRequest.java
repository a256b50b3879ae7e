/*
 * Builds a GET request for its endpoint by recording one header and two query parameters through
 * the setters, each paired with the EQ operator. The two fill overrides list which name may carry
 * which operator, and every pair a setter uses appears there.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourcesMineGetRequest extends KWBaseRequestModel<KWSourcesMineGetRequest> {

	public KWSourcesMineGetRequest setApiVersion(final ApiVersion value) {
		// value.getValue() runs first, so a null version throws NullPointerException before any
		// header is recorded.
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
	}

	public KWSourcesMineGetRequest setMode(final DetailLevel value) {
		return addQueryParam("mode", FilterOperator.EQ, value);
	}

	public KWSourcesMineGetRequest setWith(final QueryParam value) {
		return addQueryParam("with", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> mapParamExts) {
      bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> mapParamExts) {
		bindExtensions(mapParamExts, "with", FilterOperator.EQ);
		bindExtensions(mapParamExts, "mode", FilterOperator.EQ);
	}
}
