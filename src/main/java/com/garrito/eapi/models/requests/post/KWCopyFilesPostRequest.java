/*
 * Builds a copy POST call whose targets are given by a query filter, id IN the passed values. The
 * destination folder and replace flag go in the body and the API version in the header. Setters
 * chain by returning the request typed as this class, and each fill hook lists the same names and
 * operators as the setters for its place.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWCopyFilesPostRequest extends KWBaseRequestModel<KWCopyFilesPostRequest> {

	public KWCopyFilesPostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWCopyFilesPostRequest setDestinationFolderId(final String value) {
		return addBodyParam("destinationFolderId", FilterOperator.EQ, value);
	}

	/**
	 * Unlike the other id setters in this package this is a query parameter with IN, so several
	 * ids go in one call; it is bound in fillAvailableQueryParamExtensions, not an endpoint hook.
	 */
	public KWCopyFilesPostRequest setIdIn(final String... value) {
		return addQueryParam("id", FilterOperator.IN, value);
	}

	public KWCopyFilesPostRequest setReplace(final Boolean value) {
		return addBodyParam("replace", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "destinationFolderId", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "replace", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> availableQueryParamExtensions) {
		bindExtensions(availableQueryParamExtensions, "id", FilterOperator.IN);
	}
}
