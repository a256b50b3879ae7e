/*
 * Builds the GET for listing top-level folders, so it takes no folder id. Its setters add only a
 * version header and query entries, each through an inherited add method that returns this type
 * for chaining. It declares no endpoint parameter and overrides only the header and query
 * extension methods. Those methods list the same name/operator pairs the setters use.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.SortSpec;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWFolderTopGetRequest extends KWBaseRequestModel<KWFolderTopGetRequest> {

	public KWFolderTopGetRequest setApiVersion(ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFolderTopGetRequest setWith(QueryParam queryParam) {
		return addQueryParam("with", FilterOperator.EQ, queryParam);
	}

	public KWFolderTopGetRequest setMode(DetailLevel detailLevel) {
		return addQueryParam("mode", FilterOperator.EQ, detailLevel);
	}

	/**
	 * locate_id is an Integer here and keeps its underscore name, which must match the string
	 * bound below.
	 */
	public KWFolderTopGetRequest setLocateId(Integer locateId) {
		return addQueryParam("locate_id", FilterOperator.EQ, locateId);
	}

	public KWFolderTopGetRequest setLimit(Integer limit) {
		return addQueryParam("limit", FilterOperator.EQ, limit);
	}

	public KWFolderTopGetRequest setOffset(Integer offset) {
		return addQueryParam("offset", FilterOperator.EQ, offset);
	}

	public KWFolderTopGetRequest setOrderBy(SortSpec sortSpec) {
		return addQueryParam("orderBy", FilterOperator.EQ, sortSpec);
	}

	/**
	 * roleId has only an IN setter here, so setRoleIdIn(5) adds an array holding one id rather
	 * than an EQ entry.
	 */
	public KWFolderTopGetRequest setRoleIdIn(Integer... roleIds) {
		return addQueryParam("roleId", FilterOperator.IN, roleIds);
	}

	public KWFolderTopGetRequest setDeleted(Boolean deleted) {
		return addQueryParam("deleted", FilterOperator.EQ, deleted);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "mode", FilterOperator.EQ);
		bindExtensions(impl, "with", FilterOperator.EQ);
		bindExtensions(impl, "locate_id", FilterOperator.EQ);
		bindExtensions(impl, "limit", FilterOperator.EQ);
		bindExtensions(impl, "offset", FilterOperator.EQ);
		bindExtensions(impl, "orderBy", FilterOperator.EQ);
		// Only IN is bound for roleId, matching the single roleId setter above.
		bindExtensions(impl, "roleId", FilterOperator.IN);
		bindExtensions(impl, "deleted", FilterOperator.EQ);
	}
}
