/*
 * Builds a POST call that uploads a file whose bytes arrive as one encoded string in the body
 * field content, along with its name, client timestamps, a note and the auto-version switch. The
 * folder id fills the endpoint key id and the version goes in a header. Every setter uses EQ and
 * returns the request typed as this class for chaining, and each hook registers exactly the names
 * its setters use.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileUploadBase64EncodedPostRequest extends KWBaseRequestModel<KWFileUploadBase64EncodedPostRequest> {

	public KWFileUploadBase64EncodedPostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFileUploadBase64EncodedPostRequest setClientCreated(final String value) {
		return addBodyParam("clientCreated", FilterOperator.EQ, value);
	}

	public KWFileUploadBase64EncodedPostRequest setClientModified(final String value) {
		return addBodyParam("clientModified", FilterOperator.EQ, value);
	}

	public KWFileUploadBase64EncodedPostRequest setContent(final String value) {
		// The string is passed as given; no encoding or decoding happens in this class, so the
		// caller must supply content already encoded.
		return addBodyParam("content", FilterOperator.EQ, value);
	}

	public KWFileUploadBase64EncodedPostRequest setDisableAutoVersion(final Boolean value) {
		return addBodyParam("disableAutoVersion", FilterOperator.EQ, value);
	}

	public KWFileUploadBase64EncodedPostRequest setFolderId(final String value) {
		// The Java name says folder, yet the key written is the same endpoint id used by the file
		// requests in this package.
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	public KWFileUploadBase64EncodedPostRequest setName(final String value) {
		return addBodyParam("name", FilterOperator.EQ, value);
	}

	public KWFileUploadBase64EncodedPostRequest setNote(final Integer value) {
		// note takes an Integer here, not text, and is passed under EQ like the other body fields.
		return addBodyParam("note", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "disableAutoVersion", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "note", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "clientModified", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "clientCreated", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "content", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "name", FilterOperator.EQ);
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
