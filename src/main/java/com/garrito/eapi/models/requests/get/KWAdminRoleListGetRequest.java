/*
 * Builds a request for listing a user's admin roles. The user identifier goes into the endpoint,
 * the API version into a header, and three query parameters control expansion, detail level and
 * sort order. All values use EQ, and the fill methods declare the same names with EQ as the only
 * operator.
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

public final class KWAdminRoleListGetRequest extends KWBaseRequestModel<KWAdminRoleListGetRequest> {

    // Endpoint parameters methods
    public KWAdminRoleListGetRequest setUserId(String id) {
        // The user identifier is stored under the generic key "id", the name bound for the
        // endpoint.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    // Header parameters methods
    public KWAdminRoleListGetRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException at getValue().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    // Query parameters

    public KWAdminRoleListGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    public KWAdminRoleListGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    public KWAdminRoleListGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    // --------------------------------------------------------------------------------------------- //
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        // Only with, mode and orderBy are declared, matching the three query setters. This request
        // has no limit or offset, unlike the list requests that page.
        bindExtensions(availableParamExtensions, "with", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "mode", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "orderBy", FilterOperator.EQ);
    }
}
