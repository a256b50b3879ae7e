/*
 * Builds a request that lists the files of one folder. setFolderId fills the endpoint parameter
 * id, setApiVersion the version header, and setMode and setWith the only two query parameters;
 * each returns this request so calls chain. Every name is bound to EQ alone, so, unlike the folder
 * children request, there are no date, name or paging filters.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourcesFilesListGetRequest extends KWBaseRequestModel<KWSourcesFilesListGetRequest> {
	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Filled by setFolderId; the same bound name id holds a source id in the source requests
		// above.
		bindExtensions(mapToFill, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Passing null to setApiVersion throws NullPointerException, because the setter calls
		// getValue on it.
		bindExtensions(mapToFill, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Only the two detail controls are declared as query names here.
		bindExtensions(mapToFill, "with", FilterOperator.EQ);
		bindExtensions(mapToFill, "mode", FilterOperator.EQ);
	}

	/*
	 * API version to be used
	 */
	public KWSourcesFilesListGetRequest setApiVersion(final ApiVersion param) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, param.getValue()); }
	/*
	 * Id of a folder
	 */
	public KWSourcesFilesListGetRequest setFolderId(final String exactValue) { return addEndPointParam("id", FilterOperator.EQ, exactValue); }
	/*
	 * Adjust amount of data returned
	 */
	public KWSourcesFilesListGetRequest setMode(final DetailLevel param) { return addQueryParam("mode", FilterOperator.EQ, param); }
	/*
	 * Detail of nested resources
	 */
	public KWSourcesFilesListGetRequest setWith(final QueryParam param) { return addQueryParam("with", FilterOperator.EQ, param); }
}
