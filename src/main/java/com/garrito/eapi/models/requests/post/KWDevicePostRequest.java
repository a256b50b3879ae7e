/*
 * Builds a device POST call from five body string fields and the version header, each added with
 * EQ and returned as this class so setters chain. The body hook registers exactly the five names
 * the setters use, and there is no endpoint or query parameter.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWDevicePostRequest extends KWBaseRequestModel<KWDevicePostRequest> {

	public KWDevicePostRequest setApiVersion(final ApiVersion apiVersion) {
		// getValue() runs here, so a null apiVersion throws NullPointerException before anything
		// is added.
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	/**
	 * clientId and userId are body fields, not endpoint keys, so they have no tie to the id entry
	 * used by the file requests.
	 */
	public KWDevicePostRequest setClientId(final String value) {
		return addBodyParam("clientId", FilterOperator.EQ, value);
	}

	public KWDevicePostRequest setInstallName(final String value) {
		return addBodyParam("installName", FilterOperator.EQ, value);
	}

	public KWDevicePostRequest setInstallTagId(final String value) {
		return addBodyParam("installTagId", FilterOperator.EQ, value);
	}

	/**
	 * mobileKeyStore is passed as one String under EQ; any structure inside it is up to the
	 * caller.
	 */
	public KWDevicePostRequest setMobileKeyStore(final String value) {
		return addBodyParam("mobileKeyStore", FilterOperator.EQ, value);
	}

	public KWDevicePostRequest setUserId(final String value) {
		return addBodyParam("userId", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "mobileKeyStore", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "installName", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "installTagId", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "userId", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "clientId", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}
}
