/*
 * Locks several sources in one request: setSourceIdIn puts the ids into the "id" query parameter
 * with IN, and the version goes to the header. The fill methods declare these under query and
 * header.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to lock multiple sources by id
 */
public final class KWSourcesLockV7_1PatchRequest  extends KWBaseRequestModel<KWSourcesLockV7_1PatchRequest> {


    public KWSourcesLockV7_1PatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWSourcesLockV7_1PatchRequest setSourceIdIn(String... ids) {
        return addQueryParam("id", FilterOperator.IN, ids);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        // The key "id" is a query parameter with IN, not an endpoint parameter, and this class
        // declares no endpoint slots of its own.
        bindExtensions(paramsMap, "id", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
