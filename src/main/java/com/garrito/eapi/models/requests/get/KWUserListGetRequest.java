/*
 * Builds a paged, sortable, filtered GET request for the user list. Setters record the version
 * header and query parameters: paging and shape options, boolean flags, a created filter with five
 * comparison operators, and name and email filters with EQ or CONTAINS. Each setter returns the
 * request type so filters chain, and the query fill override binds exactly the name and operator
 * pairs the setters use.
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

public final class KWUserListGetRequest extends KWBaseRequestModel<KWUserListGetRequest> {
    public KWUserListGetRequest setActive(final Boolean value) {
        // Boolean flags such as active, verified and deleted go in as the wrapped Boolean; a null
        // is passed through here unchanged.
        return addQueryParam("active", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setApiVersion(final ApiVersion value) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWUserListGetRequest setCreated(final String value) {
        return addQueryParam("created", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setCreatedGt(final String value) {
        // Every created setter records the same name with a different operator; a range takes two
        // calls, for example setCreatedGte with the start then setCreatedLt with the end, giving
        // created GTE and created LT.
        return addQueryParam("created", FilterOperator.GT, value);
    }

    public KWUserListGetRequest setCreatedGte(final String value) {
        return addQueryParam("created", FilterOperator.GTE, value);
    }

    public KWUserListGetRequest setCreatedLt(final String value) {
        return addQueryParam("created", FilterOperator.LT, value);
    }

    public KWUserListGetRequest setCreatedLte(final String value) {
        return addQueryParam("created", FilterOperator.LTE, value);
    }

    public KWUserListGetRequest setDeleted(final Boolean value) {
        return addQueryParam("deleted", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setEmail(final String value) {
        return addQueryParam("email", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setEmailContains(final String value) {
        // Uses CONTAINS instead of EQ under the same name email; both operators are bound below,
        // as are the same two for name.
        return addQueryParam("email", FilterOperator.CONTAINS, value);
    }

    public KWUserListGetRequest setLimit(final Integer value) {
        return addQueryParam("limit", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setLocateId(final Integer value) {
        // The wire name locate_id is snake case, unlike the others, and must match the binding
        // spelled the same way.
        return addQueryParam("locate_id", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setMode(final DetailLevel value) {
        return addQueryParam("mode", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setName(final String value) {
        return addQueryParam("name", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setNameContains(final String value) {
        return addQueryParam("name", FilterOperator.CONTAINS, value);
    }

    public KWUserListGetRequest setOffset(final Integer value) {
        return addQueryParam("offset", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setOrderBy(final SortSpec value) {
        return addQueryParam("orderBy", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setVerified(final Boolean value) {
        return addQueryParam("verified", FilterOperator.EQ, value);
    }

    public KWUserListGetRequest setWith(final QueryParam value) {
        return addQueryParam("with", FilterOperator.EQ, value);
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
        // created accepts all five operators, one for each created setter; leaving one out here
        // would leave that setter's pair without a binding.
        bindExtensions(mapParamExts, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(mapParamExts, "verified", FilterOperator.EQ);
        bindExtensions(mapParamExts, "active", FilterOperator.EQ);
        bindExtensions(mapParamExts, "deleted", FilterOperator.EQ);

        // name and email each get EQ and CONTAINS, one per setter pair above.
        bindExtensions(mapParamExts, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
        bindExtensions(mapParamExts, "email", FilterOperator.EQ, FilterOperator.CONTAINS);
    }
}
