/*
 * Builds a request addressed to one source by its id. setSourceId fills the endpoint parameter id,
 * setApiVersion the version header, and setMode and setWith the only two query parameters; each
 * returns this request so calls chain. The fill methods bind every one of these names to EQ alone,
 * so this request offers no range or text filters.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourceFoldersGetRequest extends KWBaseRequestModel<KWSourceFoldersGetRequest> {
	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// This path parameter is filled by setSourceId; the bound name stays id.
		bindExtensions(mapToFill, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// setApiVersion calls getValue on its argument, so a null version throws
		// NullPointerException.
		bindExtensions(mapToFill, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Only the two detail controls are declared; this request has no limit, offset or orderBy
		// setters.
		bindExtensions(mapToFill, "with", FilterOperator.EQ);
		bindExtensions(mapToFill, "mode", FilterOperator.EQ);
	}

	/*
	 * API version to be used
	 */
	public KWSourceFoldersGetRequest setApiVersion(final ApiVersion param) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, param.getValue()); }
	/*
	 * Adjust amount of data returned
	 */
	public KWSourceFoldersGetRequest setMode(final DetailLevel param) { return addQueryParam("mode", FilterOperator.EQ, param); }
	/*
	 * Id of a source
	 */
	public KWSourceFoldersGetRequest setSourceId(final String exactValue) { return addEndPointParam("id", FilterOperator.EQ, exactValue); }
	/*
	 * Detail of nested resources
	 */
	public KWSourceFoldersGetRequest setWith(final QueryParam param) { return addQueryParam("with", FilterOperator.EQ, param); }
}
