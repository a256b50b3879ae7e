/*
 * Builds a paged, filterable member-list GET for one folder. setFolderId fills the id endpoint
 * value, setApiVersion sets a header, and the other setters add query entries through the
 * inherited add methods, each returning this type so calls chain.
 * fillAvailableQueryParamExtensions lists the same names. It binds roleId, groupId and userId to
 * both EQ and IN because each has a single-value setter and a varargs setter.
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

public final class KWFolderMemberListGetRequest extends KWBaseRequestModel<KWFolderMemberListGetRequest> {

	public KWFolderMemberListGetRequest setApiVersion(ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFolderMemberListGetRequest setFolderId(String folderId) {
		return addEndPointParam("id", FilterOperator.EQ, folderId);
	}

	public KWFolderMemberListGetRequest setWith(QueryParam queryParam) {
		return addQueryParam("with", FilterOperator.EQ, queryParam);
	}

	public KWFolderMemberListGetRequest setMode(DetailLevel detailLevel) {
		return addQueryParam("mode", FilterOperator.EQ, detailLevel);
	}

	public KWFolderMemberListGetRequest setLimit(Integer limit) {
		return addQueryParam("limit", FilterOperator.EQ, limit);
	}

	public KWFolderMemberListGetRequest setOffset(Integer offset) {
		return addQueryParam("offset", FilterOperator.EQ, offset);
	}

	public KWFolderMemberListGetRequest setOrderBy(SortSpec sortSpec) {
		return addQueryParam("orderBy", FilterOperator.EQ, sortSpec);
	}

	/**
	 * roleId values are Integer while groupId and userId are String; setRoleId(3) adds roleId EQ
	 * 3.
	 */
	public KWFolderMemberListGetRequest setRoleId(Integer roleId) {
		return addQueryParam("roleId", FilterOperator.EQ, roleId);
	}

	/**
	 * Passes the Integer array under IN: setRoleIdIn(1, 2) adds one roleId entry whose value is
	 * the array of both ids. A call with no arguments passes a zero-length array.
	 */
	public KWFolderMemberListGetRequest setRoleIdIn(Integer... roleIds) {
		return addQueryParam("roleId", FilterOperator.IN, roleIds);
	}

	public KWFolderMemberListGetRequest setGroupId(String groupId) {
		return addQueryParam("groupId", FilterOperator.EQ, groupId);
	}

	public KWFolderMemberListGetRequest setGroupIdIn(String... groupIds) {
		return addQueryParam("groupId", FilterOperator.IN, groupIds);
	}

	public KWFolderMemberListGetRequest setUserId(String userId) {
		return addQueryParam("userId", FilterOperator.EQ, userId);
	}

	public KWFolderMemberListGetRequest setUserIdIn(String... userId) {
		return addQueryParam("userId", FilterOperator.IN, userId);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		// Only id is bound, matching setFolderId; unlike the single-member request, there is no
		// member_id here.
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
		bindExtensions(impl, "limit", FilterOperator.EQ);
		bindExtensions(impl, "offset", FilterOperator.EQ);
		bindExtensions(impl, "orderBy", FilterOperator.EQ);
		// Removing IN from any of these three lines would leave the matching ...In setter using a
		// pair that is not listed.
		bindExtensions(impl, "roleId", FilterOperator.EQ, FilterOperator.IN);
		bindExtensions(impl, "groupId", FilterOperator.EQ, FilterOperator.IN);
		bindExtensions(impl, "userId", FilterOperator.EQ, FilterOperator.IN);
	}
}
