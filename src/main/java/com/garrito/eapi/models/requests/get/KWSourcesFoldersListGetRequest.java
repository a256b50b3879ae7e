/*
 * Builds a request that lists the folders of one source. setSourceId fills the endpoint parameter
 * id and setApiVersion the version header, each returning this request for chaining. No query
 * parameters are declared, so only the endpoint and header names bound in the two fill methods can
 * be set.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourcesFoldersListGetRequest extends KWBaseRequestModel<KWSourcesFoldersListGetRequest> {
	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// setSourceId writes this path parameter under the name id.
		bindExtensions(mapToFill, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// setApiVersion calls getValue on its argument, so a null version throws
		// NullPointerException.
		bindExtensions(mapToFill, "X-Garrito-Version", FilterOperator.EQ);
	}

	/*
	 * API version to be used
	 */
	public KWSourcesFoldersListGetRequest setApiVersion(final ApiVersion param) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, param.getValue()); }
	/*
	 * Id of a source
	 */
	public KWSourcesFoldersListGetRequest setSourceId(final String exactValue) { return addEndPointParam("id", FilterOperator.EQ, exactValue); }
}
