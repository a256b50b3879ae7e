/*
 * Builds a request for the preview of one source. setSourceId fills the endpoint parameter id,
 * setApiVersion the version header, and setMode and setWith the two detail query parameters; each
 * returns this request so calls chain. The three fill methods bind every name to EQ alone,
 * matching the single setter each name has.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourcePreviewGetRequest extends KWBaseRequestModel<KWSourcePreviewGetRequest> {
	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// setSourceId is the setter for this parameter; the path name itself stays id.
		bindExtensions(mapToFill, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// setApiVersion calls getValue on its argument, so passing null throws
		// NullPointerException.
		bindExtensions(mapToFill, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Only detail controls are declared here; this request has no paging or filter setters.
		bindExtensions(mapToFill, "with", FilterOperator.EQ);
		bindExtensions(mapToFill, "mode", FilterOperator.EQ);
	}

	/*
	 * API version to be used
	 */
	public KWSourcePreviewGetRequest setApiVersion(final ApiVersion param) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, param.getValue()); }
	/*
	 * Adjust amount of data returned
	 */
	public KWSourcePreviewGetRequest setMode(final DetailLevel param) { return addQueryParam("mode", FilterOperator.EQ, param); }
	/*
	 * Id of a source
	 */
	public KWSourcePreviewGetRequest setSourceId(final String exactValue) { return addEndPointParam("id", FilterOperator.EQ, exactValue); }
	/*
	 * Detail of nested resources
	 */
	public KWSourcePreviewGetRequest setWith(final QueryParam param) { return addQueryParam("with", FilterOperator.EQ, param); }
}
