/*
 * Builds a file task POST call: the file id fills the endpoint key id, the body carries task text,
 * an optional parent id, a due value and an assignee id, and the header carries the version. All
 * setters use EQ and return the request typed as this class, and the body hook lists the same four
 * body names the setters use.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileTaskPostRequest extends KWBaseRequestModel<KWFileTaskPostRequest> {

	public KWFileTaskPostRequest setApiVersion(final ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFileTaskPostRequest setAssigneeId(final String value) {
		return addBodyParam("assigneeId", FilterOperator.EQ, value);
	}

	public KWFileTaskPostRequest setContents(final String value) {
		return addBodyParam("contents", FilterOperator.EQ, value);
	}

	public KWFileTaskPostRequest setDue(final String value) {
		// due is a plain String passed as given; no date parsing or format check happens in this
		// class.
		return addBodyParam("due", FilterOperator.EQ, value);
	}

	public KWFileTaskPostRequest setFileId(final String value) {
		// This uses the same endpoint key id as the comment request, and the entry in
		// fillAvailableEndPointParamExtensions must keep that name.
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	public KWFileTaskPostRequest setParentId(final String value) {
		return addBodyParam("parentId", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> availableBodyParamExtensions) {
		bindExtensions(availableBodyParamExtensions, "contents", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "parentId", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "due", FilterOperator.EQ);
		bindExtensions(availableBodyParamExtensions, "assigneeId", FilterOperator.EQ);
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
