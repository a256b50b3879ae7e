/*
 * Builds a file comment POST call: the file id fills the endpoint key id, the comment text and
 * optional parent id go in the body, and the version goes in a header. Each setter returns the
 * request typed as this class for chaining, and each hook registers exactly the names its setters
 * use, all with EQ.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileCommentPostRequest extends KWBaseRequestModel<KWFileCommentPostRequest> {

	public KWFileCommentPostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFileCommentPostRequest setContents(final String value) {
		return addBodyParam("contents", FilterOperator.EQ, value);
	}

	public KWFileCommentPostRequest setFileId(final String value) {
		// setFileId writes the endpoint key id, so renaming either side means changing
		// fillAvailableEndPointParamExtensions too.
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	public KWFileCommentPostRequest setParentId(final String value) {
		// parentId is a plain body string; if this setter is never called, this class adds no
		// parentId entry.
		return addBodyParam("parentId", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "contents", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "parentId", FilterOperator.EQ);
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
