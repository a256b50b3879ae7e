/*
 * Builds the parameters for fetching one folder member. It holds two endpoint values (id from
 * setFolderId and member_id from setMemberId), a version header, and the with and mode query
 * entries. Setters pass a name, an operator and a value to the inherited add methods and return
 * this type for chaining. The fill overrides list the same names with EQ in the map they are
 * given.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWFolderMemberGetRequest extends KWBaseRequestModel<KWFolderMemberGetRequest> {

	/**
	 * apiVersion is dereferenced with getValue(), so passing null throws before any header is
	 * added.
	 */
	public KWFolderMemberGetRequest setApiVersion(ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFolderMemberGetRequest setFolderId(String folderId) {
		return addEndPointParam("id", FilterOperator.EQ, folderId);
	}

	public KWFolderMemberGetRequest setMemberId(String memberId) {
		return addEndPointParam("member_id", FilterOperator.EQ, memberId);
	}

	public KWFolderMemberGetRequest setWith(QueryParam queryParam) {
		return addQueryParam("with", FilterOperator.EQ, queryParam);
	}

	public KWFolderMemberGetRequest setMode(DetailLevel detailLevel) {
		return addQueryParam("mode", FilterOperator.EQ, detailLevel);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "member_id", FilterOperator.EQ);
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
