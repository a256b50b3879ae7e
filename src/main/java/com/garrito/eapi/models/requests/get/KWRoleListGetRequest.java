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
 * Request for the role list.
 */
@SuppressWarnings("WeakerAccess")
public final class KWRoleListGetRequest extends KWBaseRequestModel<KWRoleListGetRequest> {
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "X-Garrito-Version", FilterOperator.EQ);
    }
    /**
     * No limit or offset is bound for roles, so this request has no paging setters. Every setter
     * below uses a name bound here.
     */
    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "with", FilterOperator.EQ);
        bindExtensions(exts, "mode", FilterOperator.EQ);
        bindExtensions(exts, "orderBy", FilterOperator.EQ);
        // disabled and modifiable accept only EQ, which matches their Boolean setters.
        bindExtensions(exts, "disabled", FilterOperator.EQ);
        bindExtensions(exts, "modifiable", FilterOperator.EQ);
        bindExtensions(exts, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
    }

    // setApiVersion, API version sent in the X-Garrito-Version header.
    public KWRoleListGetRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getValue() before the header is
        // added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
    // setWith, Include additional entities with the same request.
    public KWRoleListGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }
    // setMode, The level of detail to use for the returned objects.
    public KWRoleListGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }
    // setOrderBy, Sort order of the returned objects.
    public KWRoleListGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }
    // setDisabled, Filter results on disabled flag
    public KWRoleListGetRequest setDisabled(Boolean disabled) {
        return addQueryParam("disabled", FilterOperator.EQ, disabled);
    }
    // setModifiable, Filter list on modifiable property
    public KWRoleListGetRequest setModifiable(Boolean modifiable) {
        return addQueryParam("modifiable", FilterOperator.EQ, modifiable);
    }
    // setName, Filter list on role name
    public KWRoleListGetRequest setName(String name) {
        // setName and setNameContains share the key name and differ only in the operator passed.
        return addQueryParam("name", FilterOperator.EQ, name);
    }
    // setNameContains, Filter list on role name
    public KWRoleListGetRequest setNameContains(String name) {
        return addQueryParam("name", FilterOperator.CONTAINS, name);
    }
}
