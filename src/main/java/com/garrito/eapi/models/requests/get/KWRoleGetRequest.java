/*
 * Builds a request for one role by id. The two fill overrides register the endpoint and header
 * names this request accepts, each with EQ only. The chained setters add values under those same
 * names.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Request for a single role by id.
 */
public final class KWRoleGetRequest extends KWBaseRequestModel<KWRoleGetRequest> {
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "id", FilterOperator.EQ);
    }
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "X-Garrito-Version", FilterOperator.EQ);
    }

    // setApiVersion, API version sent in the X-Garrito-Version header.
    public KWRoleGetRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException here, because getValue is called before
        // anything is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
    // setRoleId, id of requested role
    public KWRoleGetRequest setRoleId(String roleId) {
        // The role id is stored under "id", the endpoint name registered above, not under
        // "roleId".
        return addEndPointParam("id", FilterOperator.EQ, roleId);
    }
}
