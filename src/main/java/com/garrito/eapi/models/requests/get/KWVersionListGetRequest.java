/*
 * Builds a paged, sortable GET request for one file's version list: setFileId supplies the
 * endpoint parameter id, setApiVersion the version header, and the rest query parameters. Most
 * setters use EQ; the five created setters share one name with EQ, GT, GTE, LT and LTE. All three
 * fill overrides are given, one each for endpoint, header and query names, and together they bind
 * exactly the pairs the setters use.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;

import java.util.EnumSet;
import java.util.Map;

public final class KWVersionListGetRequest extends KWBaseRequestModel<KWVersionListGetRequest> {
	public KWVersionListGetRequest setApiVersion(final ApiVersion value) {
		return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
	}

	public KWVersionListGetRequest setCreated(final String value) {
		return addQueryParam("created", FilterOperator.EQ, value);
	}

	public KWVersionListGetRequest setCreatedGt(final String value) {
		// The created setters differ only in operator; a window such as created after one value
		// and up to another takes setCreatedGt then setCreatedLte.
		return addQueryParam("created", FilterOperator.GT, value);
	}

	public KWVersionListGetRequest setCreatedGte(final String value) {
		return addQueryParam("created", FilterOperator.GTE, value);
	}

	public KWVersionListGetRequest setCreatedLt(final String value) {
		return addQueryParam("created", FilterOperator.LT, value);
	}

	public KWVersionListGetRequest setCreatedLte(final String value) {
		return addQueryParam("created", FilterOperator.LTE, value);
	}

	public KWVersionListGetRequest setFileId(final String value) {
		// Unlike the other setters this one fills the endpoint, not the query, so its binding is
		// in the endpoint fill override.
		return addEndPointParam("id", FilterOperator.EQ, value);
	}

	public KWVersionListGetRequest setLimit(final Integer value) {
		return addQueryParam("limit", FilterOperator.EQ, value);
	}

	public KWVersionListGetRequest setLocateId(final Integer value) {
		// locate_id is snake case and must match its binding's spelling below.
		return addQueryParam("locate_id", FilterOperator.EQ, value);
	}

	public KWVersionListGetRequest setMode(final DetailLevel value) {
		return addQueryParam("mode", FilterOperator.EQ, value);
	}

	public KWVersionListGetRequest setOffset(final Integer value) {
		return addQueryParam("offset", FilterOperator.EQ, value);
	}

	public KWVersionListGetRequest setOrderBy(final SortSpec value) {
		return addQueryParam("orderBy", FilterOperator.EQ, value);
	}

	public KWVersionListGetRequest setWith(final QueryParam value) {
		return addQueryParam("with", FilterOperator.EQ, value);
	}

	@Override
	public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
		bindExtensions(mapParamExts, "id", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
		bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
	}

	@Override
	public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
		bindExtensions(mapParamExts, "with", FilterOperator.EQ);
		bindExtensions(mapParamExts, "mode", FilterOperator.EQ);
		bindExtensions(mapParamExts, "locate_id", FilterOperator.EQ);
		bindExtensions(mapParamExts, "limit", FilterOperator.EQ);
		bindExtensions(mapParamExts, "offset", FilterOperator.EQ);
		bindExtensions(mapParamExts, "orderBy", FilterOperator.EQ);
		// Five operators for created, one per created setter above; dropping one here leaves that
		// setter's pair unbound.
		bindExtensions(mapParamExts, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
	}
}
