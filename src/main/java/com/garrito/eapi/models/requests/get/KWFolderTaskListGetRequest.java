/*
 * Builds the query for listing a folder's tasks. The folder id goes into the id endpoint slot, the
 * version into a header, and paging, sorting and many filters into query entries. Each setter
 * passes a name, a FilterOperator and a value to an inherited add method and returns this type for
 * chaining. The three fill overrides record which operators each name accepts, and every pair a
 * setter uses is listed there. The date-like fields modified, created and due each get one setter
 * per comparison operator, and id fields pair an EQ setter with a varargs IN setter.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.SortSpec;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class KWFolderTaskListGetRequest extends KWBaseRequestModel<KWFolderTaskListGetRequest> {

	/**
	 * getValue() is called on the argument, so a null apiVersion throws NullPointerException.
	 */
	public KWFolderTaskListGetRequest setApiVersion(ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	public KWFolderTaskListGetRequest setFolderId(String folderId) {
		return addEndPointParam("id", FilterOperator.EQ, folderId);
	}

	public KWFolderTaskListGetRequest setWith(QueryParam queryParam) {
		return addQueryParam("with", FilterOperator.EQ, queryParam);
	}

	public KWFolderTaskListGetRequest setMode(DetailLevel detailLevel) {
		return addQueryParam("mode", FilterOperator.EQ, detailLevel);
	}

	public KWFolderTaskListGetRequest setLimit(Integer limit) {
		return addQueryParam("limit", FilterOperator.EQ, limit);
	}

	public KWFolderTaskListGetRequest setOffset(Integer offset) {
		return addQueryParam("offset", FilterOperator.EQ, offset);
	}

	public KWFolderTaskListGetRequest setOrderBy(SortSpec sortSpec) {
		return addQueryParam("orderBy", FilterOperator.EQ, sortSpec);
	}

	/**
	 * status takes a whole List under EQ, not IN, so several statuses go in as one value. For
	 * example, List.of(a, b) adds a single status entry holding both.
	 */
	public KWFolderTaskListGetRequest setStatus(List<String> status) {
		return addQueryParam("status", FilterOperator.EQ, status);
	}

	/**
	 * contents has only a CONTAINS form, so there is no exact-match setter for it.
	 */
	public KWFolderTaskListGetRequest setContentsContains(String contentsContains) {
		return addQueryParam("contents", FilterOperator.CONTAINS, contentsContains);
	}

	public KWFolderTaskListGetRequest setModified(String modified) {
		return addQueryParam("modified", FilterOperator.EQ, modified);
	}

	/**
	 * The GT, GTE, LT and LTE setters reuse the modified name and differ only by operator. A range
	 * therefore needs two calls, such as setModifiedGte(a).setModifiedLt(b). The String values are
	 * not parsed or compared here.
	 */
	public KWFolderTaskListGetRequest setModifiedGt(String modifiedGt) {
		return addQueryParam("modified", FilterOperator.GT, modifiedGt);
	}

	public KWFolderTaskListGetRequest setModifiedGte(String modifiedGte) {
		return addQueryParam("modified", FilterOperator.GTE, modifiedGte);
	}

	public KWFolderTaskListGetRequest setModifiedLt(String modifiedLt) {
		return addQueryParam("modified", FilterOperator.LT, modifiedLt);
	}

	public KWFolderTaskListGetRequest setModifiedLte(String modifiedLte) {
		return addQueryParam("modified", FilterOperator.LTE, modifiedLte);
	}

	public KWFolderTaskListGetRequest setCreated(String created) {
		return addQueryParam("created", FilterOperator.EQ, created);
	}

	public KWFolderTaskListGetRequest setCreatedGt(String createdGt) {
		return addQueryParam("created", FilterOperator.GT, createdGt);
	}

	public KWFolderTaskListGetRequest setCreatedGte(String createdGte) {
		return addQueryParam("created", FilterOperator.GTE, createdGte);
	}

	public KWFolderTaskListGetRequest setCreatedLt(String createdLt) {
		return addQueryParam("created", FilterOperator.LT, createdLt);
	}

	public KWFolderTaskListGetRequest setCreatedLte(String createdLte) {
		return addQueryParam("created", FilterOperator.LTE, createdLte);
	}

	public KWFolderTaskListGetRequest setUserId(String userId) {
		return addQueryParam("userId", FilterOperator.EQ, userId);
	}

	public KWFolderTaskListGetRequest setUserIdIn(String... userId) {
		return addQueryParam("userId", FilterOperator.IN, userId);
	}

	public KWFolderTaskListGetRequest setParentId(String parentId) {
		return addQueryParam("parentId", FilterOperator.EQ, parentId);
	}

	/**
	 * The varargs become a String array under IN; a call with no arguments passes a zero-length
	 * array.
	 */
	public KWFolderTaskListGetRequest setParentIdIn(String... parentId) {
		return addQueryParam("parentId", FilterOperator.IN, parentId);
	}

	public KWFolderTaskListGetRequest setDue(String due) {
		return addQueryParam("due", FilterOperator.EQ, due);
	}

	/**
	 * due follows the same five-operator pattern as modified and created.
	 */
	public KWFolderTaskListGetRequest setDueGt(String dueGt) {
		return addQueryParam("due", FilterOperator.GT, dueGt);
	}

	public KWFolderTaskListGetRequest setDueGte(String dueGte) {
		return addQueryParam("due", FilterOperator.GTE, dueGte);
	}

	public KWFolderTaskListGetRequest setDueLt(String dueLt) {
		return addQueryParam("due", FilterOperator.LT, dueLt);
	}

	public KWFolderTaskListGetRequest setDueLte(String dueLte) {
		return addQueryParam("due", FilterOperator.LTE, dueLte);
	}

	public KWFolderTaskListGetRequest setAssigneeId(String assigneeId) {
		return addQueryParam("assigneeId", FilterOperator.EQ, assigneeId);
	}

	/**
	 * assigneeId mirrors userId and parentId: EQ for one value, IN for an array.
	 */
	public KWFolderTaskListGetRequest setAssigneeIdIn(String... assigneeId) {
		return addQueryParam("assigneeId", FilterOperator.IN, assigneeId);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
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
		// status is bound to EQ only, which is why setStatus passes its list under EQ.
		bindExtensions(impl, "status", FilterOperator.EQ);
		bindExtensions(impl, "contents", FilterOperator.CONTAINS);
		bindExtensions(impl, "modified", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(impl, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(impl, "userId", FilterOperator.EQ, FilterOperator.IN);
		bindExtensions(impl, "parentId", FilterOperator.EQ, FilterOperator.IN);
		// Each name must be spelled exactly as in its setter, for example parentId in camelCase,
		// because the strings are the only link between the two.
		bindExtensions(impl, "due", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(impl, "assigneeId", FilterOperator.EQ, FilterOperator.IN);
	}
}
