/*
 * Collects the body fields of a client POST call plus the version header; each setter adds one
 * named value with EQ and returns the request typed as this class, so calls chain. There are no
 * endpoint or query setters and no endpoint hook, so every setter except setApiVersion writes to
 * the body, id included. fillAvailableBodyParamExtensions registers all sixteen body names with
 * EQ, and a new setter needs a matching line there with the same name and operator.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWClientPostRequest extends KWBaseRequestModel<KWClientPostRequest> {

	public KWClientPostRequest setAccessTokenLifetime(final Integer value) {
		return addBodyParam("accessTokenLifetime", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setApiVersion(final ApiVersion apiVersion) {
		// getValue() is read immediately, so passing a null ApiVersion fails with
		// NullPointerException at this call.
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	/**
	 * askPin takes an Integer, not a Boolean, and is passed through unchanged under EQ.
	 */
	public KWClientPostRequest setAskPin(final Integer value) {
		return addBodyParam("askPin", FilterOperator.EQ, value);
	}

	/**
	 * clientSecret is a plain String body value; nothing in this class encodes, hides or checks it
	 * before it is added.
	 */
	public KWClientPostRequest setClientSecret(final String value) {
		return addBodyParam("clientSecret", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setDescription(final String value) {
		return addBodyParam("description", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setFlag(final Integer value) {
		return addBodyParam("flag", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setFlow(final Integer value) {
		return addBodyParam("flow", FilterOperator.EQ, value);
	}

	/**
	 * Here id is a body field, whereas the file and folder requests in this package send their id
	 * as the endpoint key.
	 */
	public KWClientPostRequest setId(final String value) {
		return addBodyParam("id", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setMaxPinAttempts(final Integer value) {
		return addBodyParam("maxPinAttempts", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setName(final String value) {
		return addBodyParam("name", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setPinTimeout(final Integer value) {
		return addBodyParam("pinTimeout", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setRedirectUri(final String value) {
		return addBodyParam("redirectUri", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setRefreshTokenLifetime(final Integer value) {
		return addBodyParam("refreshTokenLifetime", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setScope(final String value) {
		return addBodyParam("scope", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setSignatureKey(final String value) {
		return addBodyParam("signatureKey", FilterOperator.EQ, value);
	}

	public KWClientPostRequest setType(final Integer value) {
		return addBodyParam("type", FilterOperator.EQ, value);
	}

	/**
	 * whiteList is a single String under EQ rather than a varargs ARRAY, so several entries have
	 * to share that one string.
	 */
	public KWClientPostRequest setWhiteList(final String value) {
		return addBodyParam("whiteList", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "type", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "maxPinAttempts", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "pinTimeout", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "askPin", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "whiteList", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "refreshTokenLifetime", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "accessTokenLifetime", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "signatureKey", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "flow", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "flag", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "scope", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "redirectUri", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "description", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "name", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "clientSecret", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}
}
