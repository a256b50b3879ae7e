/*
 * Builds the parameters for a folder list GET call. Chained setters each pass a name, a
 * FilterOperator and a value to the inherited addHeaderParam, addEndPointParam or addQueryParam,
 * and return the request typed as this class so calls can chain. The three fill*Extensions
 * overrides record, in a map the caller supplies, which operators each parameter name is bound to.
 * Every name/operator pair that a setter uses is listed there. The parent folder goes into the
 * endpoint slot, the version into a header, and paging, sorting and filters into the query slot.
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

/**
 * Final, and it passes its own type to the generic base so the inherited add methods return
 * KWFolderListGetRequest rather than the base type.
 */
public final class KWFolderListGetRequest extends KWBaseRequestModel<KWFolderListGetRequest> {

	/**
	 * Reads apiVersion.getValue() before anything is added, so a null apiVersion throws
	 * NullPointerException and records nothing.
	 */
	public KWFolderListGetRequest setApiVersion(ApiVersion apiVersion) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
	}

	/**
	 * The endpoint name here is parent_id, unlike the member and task requests, which bind id.
	 * fillAvailableEndPointParamExtensions must use this same name.
	 */
	public KWFolderListGetRequest setFolderId(String folderId) {
		return addEndPointParam("parent_id", FilterOperator.EQ, folderId);
	}

	public KWFolderListGetRequest setWith(QueryParam queryParam) {
		return addQueryParam("with", FilterOperator.EQ, queryParam);
	}

	public KWFolderListGetRequest setMode(DetailLevel detailLevel) {
		return addQueryParam("mode", FilterOperator.EQ, detailLevel);
	}

	/**
	 * locate_id keeps its underscore while other query names such as orderBy and fileLifetime are
	 * camelCase. The name must match the string in fillAvailableQueryParamExtensions exactly.
	 */
	public KWFolderListGetRequest setLocateId(Integer locateId) {
		return addQueryParam("locate_id", FilterOperator.EQ, locateId);
	}

	/**
	 * limit and offset are separate EQ entries: setLimit(50).setOffset(100) adds limit=50 and
	 * offset=100 as two query parameters. Nothing here checks their range or whether they are
	 * null.
	 */
	public KWFolderListGetRequest setLimit(Integer limit) {
		return addQueryParam("limit", FilterOperator.EQ, limit);
	}

	public KWFolderListGetRequest setOffset(Integer offset) {
		return addQueryParam("offset", FilterOperator.EQ, offset);
	}

	public KWFolderListGetRequest setOrderBy(SortSpec sortSpec) {
		return addQueryParam("orderBy", FilterOperator.EQ, sortSpec);
	}

	public KWFolderListGetRequest setCreated(String created) {
		return addQueryParam("created", FilterOperator.EQ, created);
	}

	/**
	 * Comparison setters for one field share the query name and differ only in operator, so
	 * setCreatedGte(a).setCreatedLt(b) adds two created entries, one GTE and one LT. The value is
	 * passed as a String and is not parsed here.
	 */
	public KWFolderListGetRequest setCreatedGt(String createdGt) {
		return addQueryParam("created", FilterOperator.GT, createdGt);
	}

	public KWFolderListGetRequest setCreatedGte(String createdGte) {
		return addQueryParam("created", FilterOperator.GTE, createdGte);
	}

	public KWFolderListGetRequest setCreatedLt(String createdLt) {
		return addQueryParam("created", FilterOperator.LT, createdLt);
	}

	public KWFolderListGetRequest setCreatedLte(String createdLte) {
		return addQueryParam("created", FilterOperator.LTE, createdLte);
	}

	public KWFolderListGetRequest setDeleted(Boolean deleted) {
		return addQueryParam("deleted", FilterOperator.EQ, deleted);
	}

	/**
	 * description is bound to CONTAINS only, so there is no exact-match setter for it.
	 */
	public KWFolderListGetRequest setDescriptionContains(String descriptionContains) {
		return addQueryParam("description", FilterOperator.CONTAINS, descriptionContains);
	}

	public KWFolderListGetRequest setExpire(String expire) {
		return addQueryParam("expire", FilterOperator.EQ, expire);
	}

	public KWFolderListGetRequest setExpireGt(String expireGt) {
		return addQueryParam("expire", FilterOperator.GT, expireGt);
	}

	public KWFolderListGetRequest setExpireGte(String expireGte) {
		return addQueryParam("expire", FilterOperator.GTE, expireGte);
	}

	public KWFolderListGetRequest setExpireLt(String expireLt) {
		return addQueryParam("expire", FilterOperator.LT, expireLt);
	}

	public KWFolderListGetRequest setExpireLte(String expireLte) {
		return addQueryParam("expire", FilterOperator.LTE, expireLte);
	}

	public KWFolderListGetRequest setFileLifetime(String fileLifetime) {
		return addQueryParam("fileLifetime", FilterOperator.EQ, fileLifetime);
	}

	public KWFolderListGetRequest setFileLifetimeGt(String fileLifetimeGt) {
		return addQueryParam("fileLifetime", FilterOperator.GT, fileLifetimeGt);
	}

	public KWFolderListGetRequest setFileLifetimeGte(String fileLifetimeGte) {
		return addQueryParam("fileLifetime", FilterOperator.GTE, fileLifetimeGte);
	}

	public KWFolderListGetRequest setFileLifetimeLt(String fileLifetimeLt) {
		return addQueryParam("fileLifetime", FilterOperator.LT, fileLifetimeLt);
	}

	public KWFolderListGetRequest setFileLifetimeLte(String fileLifetimeLte) {
		return addQueryParam("fileLifetime", FilterOperator.LTE, fileLifetimeLte);
	}

	public KWFolderListGetRequest setModified(String modified) {
		return addQueryParam("modified", FilterOperator.EQ, modified);
	}

	public KWFolderListGetRequest setModifiedGt(String modifiedGt) {
		return addQueryParam("modified", FilterOperator.GT, modifiedGt);
	}

	public KWFolderListGetRequest setModifiedGte(String modifiedGte) {
		return addQueryParam("modified", FilterOperator.GTE, modifiedGte);
	}

	public KWFolderListGetRequest setModifiedLt(String modifiedLt) {
		return addQueryParam("modified", FilterOperator.LT, modifiedLt);
	}

	public KWFolderListGetRequest setModifiedLte(String modifiedLte) {
		return addQueryParam("modified", FilterOperator.LTE, modifiedLte);
	}

	public KWFolderListGetRequest setName(String name) {
		return addQueryParam("name", FilterOperator.EQ, name);
	}

	public KWFolderListGetRequest setNameContains(String nameContains) {
		return addQueryParam("name", FilterOperator.CONTAINS, nameContains);
	}

	public KWFolderListGetRequest setUserId(String userId) {
		return addQueryParam("userId", FilterOperator.EQ, userId);
	}

	/**
	 * The varargs arrive as a String array under the IN operator. Calling with no arguments passes
	 * an empty array rather than null.
	 */
	public KWFolderListGetRequest setUserIdIn(String... userId) {
		return addQueryParam("userId", FilterOperator.IN, userId);
	}

	public KWFolderListGetRequest setSecure(String secure) {
		return addQueryParam("secure", FilterOperator.EQ, secure);
	}

	public KWFolderListGetRequest setSecureGt(String secureGt) {
		return addQueryParam("secure", FilterOperator.GT, secureGt);
	}

	public KWFolderListGetRequest setSecureGte(String secureGte) {
		return addQueryParam("secure", FilterOperator.GTE, secureGte);
	}

	public KWFolderListGetRequest setSecureLt(String secureLt) {
		return addQueryParam("secure", FilterOperator.LT, secureLt);
	}

	public KWFolderListGetRequest setSecureLte(String secureLte) {
		return addQueryParam("secure", FilterOperator.LTE, secureLte);
	}

	/**
	 * Fills impl with the endpoint names this request accepts: here only parent_id with EQ,
	 * matching setFolderId.
	 */
	@Override
	public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "parent_id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "X-Garrito-Version", FilterOperator.EQ);
	}

	/**
	 * Each bindExtensions call lists every operator that the setters use for that name.
	 * Single-value fields get EQ, ranged fields get EQ, GT, GTE, LT and LTE, and text fields add
	 * CONTAINS.
	 */
	@Override
	public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> impl) {
		bindExtensions(impl, "with", FilterOperator.EQ);
		bindExtensions(impl, "mode", FilterOperator.EQ);
		bindExtensions(impl, "locate_id", FilterOperator.EQ);
		bindExtensions(impl, "limit", FilterOperator.EQ);
		bindExtensions(impl, "offset", FilterOperator.EQ);
		bindExtensions(impl, "orderBy", FilterOperator.EQ);

		bindExtensions(impl, "secure", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(impl, "fileLifetime", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(impl, "expire", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);

		bindExtensions(impl, "description", FilterOperator.CONTAINS);
		bindExtensions(impl, "deleted", FilterOperator.EQ);
		bindExtensions(impl, "modified", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(impl, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
		bindExtensions(impl, "userId", FilterOperator.EQ, FilterOperator.IN);
		// name takes both EQ and CONTAINS because setName and setNameContains share it. Dropping
		// either operator here would leave that setter's pair unlisted.
		bindExtensions(impl, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
	}
}
