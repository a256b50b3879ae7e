/*
 * Unlocks several sources at once: the ids travel as one "id" query parameter with IN and the
 * version as a header with EQ. The two fill methods declare those same pairs.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to unlock multiple sources by id
 */
public final class KWSourcesUnlockV7_1PatchRequest  extends KWBaseRequestModel<KWSourcesUnlockV7_1PatchRequest> {


    public KWSourcesUnlockV7_1PatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWSourcesUnlockV7_1PatchRequest setSourceIdIn(String... ids) {
        // For example, setSourceIdIn("s1", "s2") hands addQueryParam the array {"s1", "s2"}; with
        // no arguments the array is empty.
        return addQueryParam("id", FilterOperator.IN, ids);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "id", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
