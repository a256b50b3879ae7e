package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the current device update api.
 * mobileKeyStore is a required query parameter, registrationToken an optional one.
 */
public final class KWDevicesMePutRequest extends KWBaseRequestModel<KWDevicesMePutRequest> {
	/**
	 * X-Garrito-Version is the only header key. This request has no end point or body keys.
	 */
	@Override
	public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams) {
		bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
	}

	/**
	 * Both keys travel in the query string, not in the body.
	 */
	@Override
	public void fillAvailableQueryParamExtensions(Map<String,EnumSet<FilterOperator>> queryParams) {
		bindExtensions(queryParams, "mobileKeyStore", FilterOperator.EQ);
		bindExtensions(queryParams, "registrationToken", FilterOperator.EQ);
	}

	/**
	 * mobileKeyStore is marked required and registrationToken stays optional. A key listed here
	 * should also stay in the available query list above.
	 */
	@Override
	public void fillRequiredQueryParamExtensions(Map<String,EnumSet<FilterOperator>> requiredQueryParams) {
		bindExtensions(requiredQueryParams, "mobileKeyStore", FilterOperator.EQ);
	}

	public KWDevicesMePutRequest setApiVersion(ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
	}

	/**
	 * Writes the required query key, under the same name bound in both query lists.
	 */
	public KWDevicesMePutRequest setMobileKeyStore(String mobileKeyStore) {
		return addQueryParam("mobileKeyStore", FilterOperator.EQ, mobileKeyStore);
	}

	public KWDevicesMePutRequest setRegistrationToken(String registrationToken) {
		return addQueryParam("registrationToken", FilterOperator.EQ, registrationToken);
	}
}
