/*
 * Builds the parameters of one POST call. Each setter files a value under a wire name in one of
 * three places: the version header, the request body or the endpoint path. It returns the request
 * typed as this class, so setters can chain. The three fill methods override base hooks and
 * register, for each place, every name with the single operator its setter uses, so names and
 * operators in setters and fill methods must be changed together.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWAddSelneRaPostRequest extends KWBaseRequestModel<KWAddSelneRaPostRequest> {

	public KWAddSelneRaPostRequest setApiVersion(final ApiVersion apiVersion) {
		// getValue() is called at once, so a null apiVersion throws NullPointerException here
		// rather than later.
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	/**
	 * The varargs array goes to addBodyParam with ARRAY; calling with no arguments passes an empty
	 * array, not null.
	 */
	public KWAddSelneRaPostRequest setEmails(final String... value) {
		return addBodyParam("emails", FilterOperator.ARRAY, value);
	}

	/**
	 * The Java name says folder, but the wire name is the endpoint key id, which must match the id
	 * bound in fillAvailableEndPointParamExtensions.
	 */
	public KWAddSelneRaPostRequest setFolderId(final String value) {
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	public KWAddSelneRaPostRequest setLdapGroupIds(final String... value) {
		return addBodyParam("ldapGroupIds", FilterOperator.ARRAY, value);
	}

	public KWAddSelneRaPostRequest setNotify(final Boolean value) {
		return addBodyParam("notify", FilterOperator.EQ, value);
	}

	public KWAddSelneRaPostRequest setRoleId(final Integer value) {
		return addBodyParam("roleId", FilterOperator.EQ, value);
	}

	public KWAddSelneRaPostRequest setUserIds(final String... value) {
		return addBodyParam("userIds", FilterOperator.ARRAY, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "roleId", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "ldapGroupIds", FilterOperator.ARRAY);
		bindExtensions(availableBodyParamExtensions, "userIds", FilterOperator.ARRAY);
		bindExtensions(availableBodyParamExtensions, "emails", FilterOperator.ARRAY);
		bindExtensions(availableBodyParamExtensions, "notify", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> availableEndPointParamExtensions) {
		bindExtensions(availableEndPointParamExtensions, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> availableHeaderParamExtensions) {
		bindExtensions(availableHeaderParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
	}
}
