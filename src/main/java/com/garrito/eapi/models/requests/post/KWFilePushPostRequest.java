/*
 * Builds a POST call that carries only a file id in the endpoint key id and the version header,
 * with no body or query fields. Each hook binds its single name with EQ to match the setters,
 * which return the request typed as this class for chaining.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFilePushPostRequest extends KWBaseRequestModel<KWFilePushPostRequest> {

	public KWFilePushPostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFilePushPostRequest setFileId(final String value) {
		// The Java name is fileId, but the key written is id, matching the endpoint hook below.
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> availableEndPointParamExtensions) {
		bindExtensions(availableEndPointParamExtensions, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}
}
