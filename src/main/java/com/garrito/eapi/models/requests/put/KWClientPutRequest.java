/*
 * Collects the parameters of a client update call. The three fill methods bind which keys the
 * body, end point and header sections accept, each with only the EQ operator. The chained setters
 * store values under those same keys through addBodyParam, addEndPointParam and addHeaderParam.
 * Every setter returns the request typed as KWClientPutRequest, so calls chain in any order, as in
 * new KWClientPutRequest().setClientId(id).setName(name). A key string in a setter must match the
 * string bound in the matching fill method exactly, so renaming one side alone leaves the setter
 * writing a key the fill method never bound.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the client update api:
 * the client id as end point parameter and the client settings as body parameters.
 */
public final class KWClientPutRequest extends KWBaseRequestModel<KWClientPutRequest> {

	@Override
	public void fillAvailableBodyParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams){
		// Fifteen body keys are bound here, one for each of the fifteen body setters below, and
		// every one allows EQ and nothing else.
		bindExtensions(bodyParams, "type", FilterOperator.EQ);
		bindExtensions(bodyParams, "maxPinAttempts", FilterOperator.EQ);
		bindExtensions(bodyParams, "pinTimeout", FilterOperator.EQ);
		bindExtensions(bodyParams, "askPin", FilterOperator.EQ);
		bindExtensions(bodyParams, "whiteList", FilterOperator.EQ);
		bindExtensions(bodyParams, "refreshTokenLifetime", FilterOperator.EQ);
		bindExtensions(bodyParams, "accessTokenLifetime", FilterOperator.EQ);
		bindExtensions(bodyParams, "signatureKey", FilterOperator.EQ);
		bindExtensions(bodyParams, "flow", FilterOperator.EQ);
		bindExtensions(bodyParams, "flag", FilterOperator.EQ);
		bindExtensions(bodyParams, "scope", FilterOperator.EQ);
		bindExtensions(bodyParams, "redirectUri", FilterOperator.EQ);
		bindExtensions(bodyParams, "description", FilterOperator.EQ);
		bindExtensions(bodyParams, "name", FilterOperator.EQ);
		bindExtensions(bodyParams, "clientSecret", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> endPointParams){
		// The client to update is addressed by the end point key "id", not "clientId"; setClientId
		// is the only setter that writes this section.
		bindExtensions(endPointParams, "id", FilterOperator.EQ);
	}

	/**
	 * X-Garrito-Version is the only header key; setApiVersion writes its value.
	 */
	@Override
	public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
		bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
	}

	public KWClientPutRequest setAccessTokenLifetime(Integer accessTokenLifetime) {
		return addBodyParam("accessTokenLifetime", FilterOperator.EQ, accessTokenLifetime);
	}

	public KWClientPutRequest setApiVersion(ApiVersion apiVersion) {
		// getHeaderValue is called on the argument before anything is stored, so a null ApiVersion
		// throws NullPointerException here.
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
	}

	/**
	 * askPin is an Integer rather than a Boolean; the value reaches addBodyParam unconverted, so a
	 * null argument is passed through as null.
	 */
	public KWClientPutRequest setAskPin(Integer askPin) {
		return addBodyParam("askPin", FilterOperator.EQ, askPin);
	}

	/**
	 * This is the one setter that fills the end point section; all other setters except
	 * setApiVersion write body keys.
	 */
	public KWClientPutRequest setClientId(String clientId) {
		return addEndPointParam("id", FilterOperator.EQ, clientId);
	}

	public KWClientPutRequest setClientSecret(String clientSecret) {
		return addBodyParam("clientSecret", FilterOperator.EQ, clientSecret);
	}

	public KWClientPutRequest setDescription(String description) {
		return addBodyParam("description", FilterOperator.EQ, description);
	}

	public KWClientPutRequest setFlag(Integer flag) {
		return addBodyParam("flag", FilterOperator.EQ, flag);
	}

	public KWClientPutRequest setFlow(Integer flow) {
		return addBodyParam("flow", FilterOperator.EQ, flow);
	}

	public KWClientPutRequest setMaxPinAttempts(Integer maxPinAttempts) {
		return addBodyParam("maxPinAttempts", FilterOperator.EQ, maxPinAttempts);
	}

	public KWClientPutRequest setName(String name) {
		return addBodyParam("name", FilterOperator.EQ, name);
	}

	public KWClientPutRequest setPinTimeout(Integer pinTimeout) {
		return addBodyParam("pinTimeout", FilterOperator.EQ, pinTimeout);
	}

	public KWClientPutRequest setRedirectUri(String redirectUri) {
		return addBodyParam("redirectUri", FilterOperator.EQ, redirectUri);
	}

	public KWClientPutRequest setRefreshTokenLifetime(Integer refreshTokenLifetime) {
		return addBodyParam("refreshTokenLifetime", FilterOperator.EQ, refreshTokenLifetime);
	}

	public KWClientPutRequest setScope(String scope) {
		return addBodyParam("scope", FilterOperator.EQ, scope);
	}

	public KWClientPutRequest setSignatureKey(String  signatureKey) {
		return addBodyParam("signatureKey", FilterOperator.EQ, signatureKey);
	}

	/**
	 * type, like flow and flag, is a plain Integer with no range check in this class; any value,
	 * including null, goes straight to addBodyParam.
	 */
	public KWClientPutRequest setType(Integer type) {
		return addBodyParam("type", FilterOperator.EQ, type);
	}

	public KWClientPutRequest setWhiteList(String whiteList) {
		return addBodyParam("whiteList", FilterOperator.EQ, whiteList);
	}
}
