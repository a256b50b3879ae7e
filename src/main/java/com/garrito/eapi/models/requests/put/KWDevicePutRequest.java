/*
 * Collects the parameters of a device update call. The fill methods bind five body keys, the end
 * point key "id" and the version header, all with EQ only. The setters write under those keys and
 * return this type, so they chain in any order. The device being updated is chosen through the end
 * point, while the body carries the new values.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the device update api:
 * the device id as end point parameter and the device settings as body parameters.
 */
public final class KWDevicePutRequest extends KWBaseRequestModel<KWDevicePutRequest> {

	@Override
	public void fillAvailableBodyParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams){
		bindExtensions(bodyParams, "mobileKeyStore", FilterOperator.EQ);
		bindExtensions(bodyParams, "installName", FilterOperator.EQ);
		bindExtensions(bodyParams, "installTagId", FilterOperator.EQ);
		bindExtensions(bodyParams, "userId", FilterOperator.EQ);
		// "clientId" is a body key here, a value stored on the device, and is separate from the
		// end point "id" that selects which device is updated.
		bindExtensions(bodyParams, "clientId", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> endPointParams){
		bindExtensions(endPointParams, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
		bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
	}

	public KWDevicePutRequest setApiVersion(ApiVersion apiVersion){
		// getHeaderValue is called on the argument directly, so null throws NullPointerException
		// before any header is stored.
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
	}
	public KWDevicePutRequest setClientId(String clientId) {
		return addBodyParam("clientId", FilterOperator.EQ, clientId);
	}

	/**
	 * Writes the end point key "id"; setClientId, by contrast, writes a body key, so the two ids
	 * never share a section.
	 */
	public KWDevicePutRequest setDeviceId(String deviceId) {
		return addEndPointParam("id", FilterOperator.EQ, deviceId);
	}

	public KWDevicePutRequest setInstallName(String installName) {
		return addBodyParam("installName", FilterOperator.EQ, installName);
	}

	public KWDevicePutRequest setInstallTagId(String installTagId) {
		return addBodyParam("installTagId", FilterOperator.EQ, installTagId);
	}

	public KWDevicePutRequest setMobileKeyStore(String mobileKeyStore) {
		return addBodyParam("mobileKeyStore", FilterOperator.EQ, mobileKeyStore);
	}

	public KWDevicePutRequest setUserId(String userId) {
		return addBodyParam("userId", FilterOperator.EQ, userId);
	}
}
