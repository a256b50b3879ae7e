/*
 * Builds the GET for one mail attachment. setId and setAttachmentId fill the id and attachment_id
 * endpoint values, setApiVersion sets a header, and setWith and setMode add query entries. Each
 * setter passes its name, EQ and its value to an inherited add method. The fill overrides list
 * those same names with EQ.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWMailAttachmentGetRequest extends KWBaseRequestModel<KWMailAttachmentGetRequest> {

	/**
	 * A null apiVersion throws NullPointerException at getValue() before the header is added.
	 */
	public KWMailAttachmentGetRequest setApiVersion(ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWMailAttachmentGetRequest setWith(QueryParam queryParam) {
		return addQueryParam("with", FilterOperator.EQ, queryParam);
	}

	public KWMailAttachmentGetRequest setMode(DetailLevel detailLevel) {
		return addQueryParam("mode", FilterOperator.EQ, detailLevel);
	}

	public KWMailAttachmentGetRequest setAttachmentId(String attachmentId) {
		return addEndPointParam("attachment_id", FilterOperator.EQ, attachmentId);
	}

	public KWMailAttachmentGetRequest setId(String id) {
		return addEndPointParam("id", FilterOperator.EQ, id);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		// Both endpoint names are bound, one for each of the two endpoint setters.
		bindExtensions(impl, "attachment_id", FilterOperator.EQ);
		bindExtensions(impl, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "with", FilterOperator.EQ);
		bindExtensions(impl, "mode", FilterOperator.EQ);
	}
}
