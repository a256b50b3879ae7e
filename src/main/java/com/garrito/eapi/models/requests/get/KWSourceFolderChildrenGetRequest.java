/*
 * Builds a request that lists the entries inside one folder. The folder id goes into the endpoint
 * parameter id and the API version into a header. Paging, sorting, detail, entry type and date or
 * text filters go into query parameters. Each setter records a name, an operator and a value
 * through the base class and returns this request so calls chain. The three fill methods declare
 * the operators each name accepts, and every setter uses a pair declared there.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;
import com.garrito.eapi.models.responsemodel.enums.ECFolderChildrenType;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Being final and parameterised with itself lets the inherited add methods return this concrete
 * type, so chained calls can still reach the setters below.
 */
public final class KWSourceFolderChildrenGetRequest extends KWBaseRequestModel<KWSourceFolderChildrenGetRequest> {
	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// The setter that fills this path parameter is setFolderId; the method name differs from
		// the bound name id.
		bindExtensions(mapToFill, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// setApiVersion calls getValue on its argument, so a null version throws
		// NullPointerException before any header is recorded.
		bindExtensions(mapToFill, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Eleven query names are bound here. mode, with, limit, offset, orderBy, type and deleted
		// accept only EQ; modified and created accept five comparison operators; description and
		// name accept EQ and CONTAINS.
		bindExtensions(mapToFill, "mode", FilterOperator.EQ);
		bindExtensions(mapToFill, "with", FilterOperator.EQ);
		bindExtensions(mapToFill, "limit", FilterOperator.EQ);
		bindExtensions(mapToFill, "offset", FilterOperator.EQ);
		bindExtensions(mapToFill, "orderBy", FilterOperator.EQ);
		// type takes an ECFolderChildrenType value that is passed on as the object itself, as
		// mode, with and orderBy pass theirs.
		bindExtensions(mapToFill, "type", FilterOperator.EQ);
		bindExtensions(mapToFill, "deleted", FilterOperator.EQ);
		// The five operators map one to one onto the exact, Gt, Gte, Lt and Lte setters for
		// modified and for created.
		bindExtensions(mapToFill, "modified", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(mapToFill, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		// Unlike the shared folder list, description here accepts EQ as well as CONTAINS, which is
		// why both setDescription and setDescriptionContains exist.
		bindExtensions(mapToFill, "description", FilterOperator.EQ, FilterOperator.CONTAINS);
		bindExtensions(mapToFill, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
	}

	/*
	 * API version to be used
	 */
	public KWSourceFolderChildrenGetRequest setApiVersion(final ApiVersion param) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, param.getValue()); }
	/*
	 * Filter by date when file was created
	 */
	public KWSourceFolderChildrenGetRequest setCreated(final String exactValue) { return addQueryParam("created", FilterOperator.EQ, exactValue); }
	/**
	 * Date bounds are passed on as unparsed strings; this class does no parsing or format check.
	 */
	public KWSourceFolderChildrenGetRequest setCreatedGt(final String minimalValue) { return addQueryParam("created", FilterOperator.GT, minimalValue); }
	/**
	 * GTE keeps an entry equal to the bound, while GT above excludes it.
	 */
	public KWSourceFolderChildrenGetRequest setCreatedGte(final String minimalValueIncluding) { return addQueryParam("created", FilterOperator.GTE, minimalValueIncluding); }
	/**
	 * Two bounds make a range. For example, setCreatedGte(a) then setCreatedLt(b) records two
	 * entries under created, describing from a up to but not including b.
	 */
	public KWSourceFolderChildrenGetRequest setCreatedLt(final String maximalValue) { return addQueryParam("created", FilterOperator.LT, maximalValue); }
	public KWSourceFolderChildrenGetRequest setCreatedLte(final String maximalValueIncluding) { return addQueryParam("created", FilterOperator.LTE, maximalValueIncluding); }
	/*
	 * Specifies if deleted resources should also be included
	 */
	public KWSourceFolderChildrenGetRequest setDeleted(final Boolean param) { return addQueryParam("deleted", FilterOperator.EQ, param); }
	/*
	 * Filter files by description
	 */
	public KWSourceFolderChildrenGetRequest setDescription(final String exactValue) { return addQueryParam("description", FilterOperator.EQ, exactValue); }
	/**
	 * Uses CONTAINS rather than EQ, the second operator bound for description in this request.
	 */
	public KWSourceFolderChildrenGetRequest setDescriptionContains(final String value) { return addQueryParam("description", FilterOperator.CONTAINS, value); }
	/*
	 * Id of a folder
	 */
	public KWSourceFolderChildrenGetRequest setFolderId(final String exactValue) { return addEndPointParam("id", FilterOperator.EQ, exactValue); }
	/*
	 * Limit number of results
	 */
	public KWSourceFolderChildrenGetRequest setLimit(final Integer param) { return addQueryParam("limit", FilterOperator.EQ, param); }
	/*
	 * Adjust amount of data returned
	 */
	public KWSourceFolderChildrenGetRequest setMode(final DetailLevel param) { return addQueryParam("mode", FilterOperator.EQ, param); }
	/*
	 * Filter by date when file was modified
	 */
	public KWSourceFolderChildrenGetRequest setModified(final String exactValue) { return addQueryParam("modified", FilterOperator.EQ, exactValue); }
	/**
	 * Same five-operator pattern as created, applied to modified.
	 */
	public KWSourceFolderChildrenGetRequest setModifiedGt(final String minimalValue) { return addQueryParam("modified", FilterOperator.GT, minimalValue); }
	public KWSourceFolderChildrenGetRequest setModifiedGte(final String minimalValueIncluding) { return addQueryParam("modified", FilterOperator.GTE, minimalValueIncluding); }
	public KWSourceFolderChildrenGetRequest setModifiedLt(final String maximalValue) { return addQueryParam("modified", FilterOperator.LT, maximalValue); }
	public KWSourceFolderChildrenGetRequest setModifiedLte(final String maximalValueIncluding) { return addQueryParam("modified", FilterOperator.LTE, maximalValueIncluding); }
	/*
	 * File name to search for
	 */
	public KWSourceFolderChildrenGetRequest setName(final String exactValue) { return addQueryParam("name", FilterOperator.EQ, exactValue); }
	/**
	 * Pairs with setName: both write under name, differing only in operator.
	 */
	public KWSourceFolderChildrenGetRequest setNameContains(final String value) { return addQueryParam("name", FilterOperator.CONTAINS, value); }
	/*
	 * Returns results starting with this value
	 */
	public KWSourceFolderChildrenGetRequest setOffset(final Integer param) { return addQueryParam("offset", FilterOperator.EQ, param); }
	/*
	 * Field to order results by with (+/-) asc/desc prefix
	 */
	public KWSourceFolderChildrenGetRequest setOrderBy(final SortSpec param) { return addQueryParam("orderBy", FilterOperator.EQ, param); }
	/*
	 * Type of entries to return
	 */
	public KWSourceFolderChildrenGetRequest setType(final ECFolderChildrenType param) { return addQueryParam("type", FilterOperator.EQ, param); }
	/*
	 * Detail of nested resources
	 */
	public KWSourceFolderChildrenGetRequest setWith(final QueryParam param) { return addQueryParam("with", FilterOperator.EQ, param); }
}
