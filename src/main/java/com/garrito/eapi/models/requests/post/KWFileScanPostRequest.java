/*
 * Builds a file scan POST call: the file id goes in the endpoint key id, a DetailLevel mode goes
 * in the query, and the version goes in a header, with no body fields. Each of the three hooks
 * binds its one name with EQ to match the setters, which return the request typed as this class
 * for chaining.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileScanPostRequest extends KWBaseRequestModel<KWFileScanPostRequest> {

	public KWFileScanPostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFileScanPostRequest setFileId(final String value) {
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	public KWFileScanPostRequest setMode(final DetailLevel value) {
		// The DetailLevel enum value itself is passed, not a string form; no conversion to text
		// happens in this class.
		return addQueryParam("mode", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> availableEndPointParamExtensions) {
		bindExtensions(availableEndPointParamExtensions, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> availableQueryParamExtensions) {
		bindExtensions(availableQueryParamExtensions, "mode", FilterOperator.EQ);
	}
}
