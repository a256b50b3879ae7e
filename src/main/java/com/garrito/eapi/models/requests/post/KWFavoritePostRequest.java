/*
 * Builds a POST call with one body field, objectId, and the version header, each bound with EQ in
 * the matching hook so setter and registration names agree.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFavoritePostRequest extends KWBaseRequestModel<KWFavoritePostRequest> {

	public KWFavoritePostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFavoritePostRequest setObjectId(final String value) {
		// objectId goes in the body, not the endpoint path, so only the body hook needs an entry
		// for it.
		return addBodyParam("objectId", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "objectId", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}
}
