/*
 * Builds a fluent request for listing shared folders. Each setter records one parameter with a
 * filter operator and a value, then returns this same request typed as this class, so calls can be
 * chained. The API version goes into a header; everything else goes into query parameters. The two
 * fill methods write into a caller-supplied map the operators this request declares for each
 * parameter name, and every setter below uses a name and operator pair bound there.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * The class is final and parameterised with itself, which lets the base add methods return this
 * concrete type, so a chain of calls keeps access to the setters declared here.
 */
public final class KWSharedFolderListGetRequest extends KWBaseRequestModel<KWSharedFolderListGetRequest> {
	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Only one header name is declared, with equality only. setApiVersion calls getValue on
		// its argument, so passing null throws NullPointerException before anything is recorded.
		bindExtensions(mapToFill, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapToFill) {
		// Fifteen query names are bound in total. The names with, mode, limit, offset and orderBy
		// accept only EQ, and each has a single setter that takes a typed object or Integer rather
		// than a string.
		bindExtensions(mapToFill, "with", FilterOperator.EQ);
		bindExtensions(mapToFill, "mode", FilterOperator.EQ);
		bindExtensions(mapToFill, "limit", FilterOperator.EQ);
		bindExtensions(mapToFill, "offset", FilterOperator.EQ);
		bindExtensions(mapToFill, "orderBy", FilterOperator.EQ);
		// sharedByMe, like deleted below, takes a Boolean with EQ only.
		bindExtensions(mapToFill, "sharedByMe", FilterOperator.EQ);
		// secure, fileLifetime, expire, modified and created each accept all five comparison
		// operators. This matches the five setters per name: exact, Gt, Gte, Lt and Lte.
		bindExtensions(mapToFill, "secure", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(mapToFill, "fileLifetime", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(mapToFill, "expire", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		// description is bound with CONTAINS alone, so this request has only
		// setDescriptionContains and no exact-match setter, unlike the folder children request.
		bindExtensions(mapToFill, "description", FilterOperator.CONTAINS);
		bindExtensions(mapToFill, "deleted", FilterOperator.EQ);
		bindExtensions(mapToFill, "modified", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(mapToFill, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		// userId is the only name in this request bound with IN, used by setUserIdIn for several
		// ids at once.
		bindExtensions(mapToFill, "userId", FilterOperator.EQ, FilterOperator.IN);
		// name accepts two operators, one for each of setName and setNameContains. To keep the map
		// and the setters in step, add any new operator both here and as a setter.
		bindExtensions(mapToFill, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
	}

	/*
	 * API version to be used
	 */
	public KWSharedFolderListGetRequest setApiVersion(final ApiVersion param) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, param.getValue()); }
	/*
	 * Filter by date when shared folder was created
	 */
	public KWSharedFolderListGetRequest setCreated(final String exactValue) { return addQueryParam("created", FilterOperator.EQ, exactValue); }
	/**
	 * Bound values are passed on as unparsed strings; no date parsing or checking happens in this
	 * class.
	 */
	public KWSharedFolderListGetRequest setCreatedGt(final String minimalValue) { return addQueryParam("created", FilterOperator.GT, minimalValue); }
	/**
	 * The inclusive variant: GTE keeps an entry equal to the bound, while GT excludes it.
	 */
	public KWSharedFolderListGetRequest setCreatedGte(final String minimalValueIncluding) { return addQueryParam("created", FilterOperator.GTE, minimalValueIncluding); }
	/**
	 * Bounds combine into ranges. For example, setCreatedGte(a) followed by setCreatedLt(b)
	 * records two entries under created, describing from a up to but not including b.
	 */
	public KWSharedFolderListGetRequest setCreatedLt(final String maximalValue) { return addQueryParam("created", FilterOperator.LT, maximalValue); }
	public KWSharedFolderListGetRequest setCreatedLte(final String maximalValueIncluding) { return addQueryParam("created", FilterOperator.LTE, maximalValueIncluding); }
	/*
	 * Specifies if deleted resources should also be included
	 */
	public KWSharedFolderListGetRequest setDeleted(final Boolean param) { return addQueryParam("deleted", FilterOperator.EQ, param); }
	/*
	 * Filter shared folders by description
	 */
	public KWSharedFolderListGetRequest setDescriptionContains(final String value) { return addQueryParam("description", FilterOperator.CONTAINS, value); }
	/*
	 * Filter by date of expiration
	 */
	public KWSharedFolderListGetRequest setExpire(final String exactValue) { return addQueryParam("expire", FilterOperator.EQ, exactValue); }
	/**
	 * Same five-operator pattern as created, applied to the expire name.
	 */
	public KWSharedFolderListGetRequest setExpireGt(final String minimalValue) { return addQueryParam("expire", FilterOperator.GT, minimalValue); }
	public KWSharedFolderListGetRequest setExpireGte(final String minimalValueIncluding) { return addQueryParam("expire", FilterOperator.GTE, minimalValueIncluding); }
	public KWSharedFolderListGetRequest setExpireLt(final String maximalValue) { return addQueryParam("expire", FilterOperator.LT, maximalValue); }
	public KWSharedFolderListGetRequest setExpireLte(final String maximalValueIncluding) { return addQueryParam("expire", FilterOperator.LTE, maximalValueIncluding); }
	/*
	 * Filter by file lifetime
	 */
	public KWSharedFolderListGetRequest setFileLifetime(final String exactValue) { return addQueryParam("fileLifetime", FilterOperator.EQ, exactValue); }
	/**
	 * fileLifetime bounds are strings as well, so the caller must format any numeric value before
	 * passing it.
	 */
	public KWSharedFolderListGetRequest setFileLifetimeGt(final String minimalValue) { return addQueryParam("fileLifetime", FilterOperator.GT, minimalValue); }
	public KWSharedFolderListGetRequest setFileLifetimeGte(final String minimalValueIncluding) { return addQueryParam("fileLifetime", FilterOperator.GTE, minimalValueIncluding); }
	public KWSharedFolderListGetRequest setFileLifetimeLt(final String maximalValue) { return addQueryParam("fileLifetime", FilterOperator.LT, maximalValue); }
	public KWSharedFolderListGetRequest setFileLifetimeLte(final String maximalValueIncluding) { return addQueryParam("fileLifetime", FilterOperator.LTE, maximalValueIncluding); }
	/*
	 * Limit number of results
	 */
	public KWSharedFolderListGetRequest setLimit(final Integer param) { return addQueryParam("limit", FilterOperator.EQ, param); }
	/*
	 * Adjust amount of data returned
	 */
	public KWSharedFolderListGetRequest setMode(final DetailLevel param) { return addQueryParam("mode", FilterOperator.EQ, param); }
	/*
	 * Filter by date when shared folder was modified
	 */
	public KWSharedFolderListGetRequest setModified(final String exactValue) { return addQueryParam("modified", FilterOperator.EQ, exactValue); }
	/**
	 * Same five-operator pattern, applied to modified.
	 */
	public KWSharedFolderListGetRequest setModifiedGt(final String minimalValue) { return addQueryParam("modified", FilterOperator.GT, minimalValue); }
	public KWSharedFolderListGetRequest setModifiedGte(final String minimalValueIncluding) { return addQueryParam("modified", FilterOperator.GTE, minimalValueIncluding); }
	public KWSharedFolderListGetRequest setModifiedLt(final String maximalValue) { return addQueryParam("modified", FilterOperator.LT, maximalValue); }
	public KWSharedFolderListGetRequest setModifiedLte(final String maximalValueIncluding) { return addQueryParam("modified", FilterOperator.LTE, maximalValueIncluding); }
	/*
	 * Shared folder name to search for
	 */
	public KWSharedFolderListGetRequest setName(final String exactValue) { return addQueryParam("name", FilterOperator.EQ, exactValue); }
	/**
	 * Records the value under CONTAINS instead of EQ, the second of the two operators bound for
	 * name.
	 */
	public KWSharedFolderListGetRequest setNameContains(final String value) { return addQueryParam("name", FilterOperator.CONTAINS, value); }
	/*
	 * Returns results starting with this value
	 */
	public KWSharedFolderListGetRequest setOffset(final Integer param) { return addQueryParam("offset", FilterOperator.EQ, param); }
	/*
	 * Field to order results by with (+/-) asc/desc prefix
	 */
	public KWSharedFolderListGetRequest setOrderBy(final SortSpec param) { return addQueryParam("orderBy", FilterOperator.EQ, param); }
	/*
	 * Filter by security
	 */
	public KWSharedFolderListGetRequest setSecure(final String exactValue) { return addQueryParam("secure", FilterOperator.EQ, exactValue); }
	/**
	 * secure also takes string bounds under all five operators, even though its exact setter reads
	 * like a flag.
	 */
	public KWSharedFolderListGetRequest setSecureGt(final String minimalValue) { return addQueryParam("secure", FilterOperator.GT, minimalValue); }
	public KWSharedFolderListGetRequest setSecureGte(final String minimalValueIncluding) { return addQueryParam("secure", FilterOperator.GTE, minimalValueIncluding); }
	public KWSharedFolderListGetRequest setSecureLt(final String maximalValue) { return addQueryParam("secure", FilterOperator.LT, maximalValue); }
	public KWSharedFolderListGetRequest setSecureLte(final String maximalValueIncluding) { return addQueryParam("secure", FilterOperator.LTE, maximalValueIncluding); }
	/*
	 * Limits results just to shared folders which were shared by calling user
	 */
	public KWSharedFolderListGetRequest setSharedByMe(final Boolean param) { return addQueryParam("sharedByMe", FilterOperator.EQ, param); }
	/*
	 * Filter by id of user
	 */
	public KWSharedFolderListGetRequest setUserId(final String exactValue) { return addQueryParam("userId", FilterOperator.EQ, exactValue); }
	/**
	 * The explicit Object[] cast hands the values over as the variadic array itself instead of one
	 * nested array element. Calling this with no arguments passes an empty array.
	 */
	public KWSharedFolderListGetRequest setUserIdIn(final String... valuesList) { return addQueryParam("userId", FilterOperator.IN, (Object[]) valuesList); }
	/*
	 * Detail of nested resources
	 */
	public KWSharedFolderListGetRequest setWith(final QueryParam param) { return addQueryParam("with", FilterOperator.EQ, param); }
}
