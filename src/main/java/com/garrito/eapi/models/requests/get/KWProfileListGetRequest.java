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
 * Request for the profile list.
 */
@SuppressWarnings("WeakerAccess")
public final class KWProfileListGetRequest extends KWBaseRequestModel<KWProfileListGetRequest> {
    /**
     * Only the version header is declared for this request, so setApiVersion must send this exact
     * header name with EQ.
     */
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "X-Garrito-Version", FilterOperator.EQ);
    }
    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        // These bindings list which names and operators the setters below may use. A new setter
        // needs a matching binding here.
        bindExtensions(exts, "with", FilterOperator.EQ);
        bindExtensions(exts, "mode", FilterOperator.EQ);
        bindExtensions(exts, "limit", FilterOperator.EQ);
        bindExtensions(exts, "offset", FilterOperator.EQ);
        bindExtensions(exts, "orderBy", FilterOperator.EQ);
        // The name key takes both EQ and CONTAINS. setName and setNameContains share the key and
        // differ only in operator.
        bindExtensions(exts, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
    }
    // setApiVersion, API version sent in the X-Garrito-Version header.
    public KWProfileListGetRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is called on the argument before anything is added, so a null apiVersion
        // throws NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
    // setWith, Include additional entities with the same request.
    public KWProfileListGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }
    // setMode, The level of detail to use for the returned objects.
    public KWProfileListGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }
    // setLimit, Maximum number of objects to return.
    public KWProfileListGetRequest setLimit(Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }
    // setOffset, Index in the entire collection to start the returned page of objects.
    public KWProfileListGetRequest setOffset(Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }
    // setOrderBy, Sort order of the returned objects.
    public KWProfileListGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }
    // setName, filter profiles by name
    public KWProfileListGetRequest setName(SortSpec name) {
        return addQueryParam("name", FilterOperator.EQ, name);
    }
    // setName, filter profiles by name text
    public KWProfileListGetRequest setName(String name) {
        return addQueryParam("name", FilterOperator.EQ, name);
    }
    // setNameContains, filter profiles by name
    public KWProfileListGetRequest setNameContains(SortSpec name) {
        return addQueryParam("name", FilterOperator.CONTAINS, name);
    }
    // setNameContains, filter profiles by name text
    public KWProfileListGetRequest setNameContains(String name) {
        return addQueryParam("name", FilterOperator.CONTAINS, name);
    }
}
