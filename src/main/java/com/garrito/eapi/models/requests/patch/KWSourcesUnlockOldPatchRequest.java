/*
 * Unlocks one source: setSourceId adds "id" as an endpoint parameter with EQ, and setApiVersion
 * adds the version header. The fill methods come first in this class, but member order has no
 * effect in Java.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourcesUnlockOldPatchRequest extends KWBaseRequestModel<KWSourcesUnlockOldPatchRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }

    public KWSourcesUnlockOldPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWSourcesUnlockOldPatchRequest setSourceId(String id) {
        // No check is done on the id; null or empty Strings are passed on as given.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }
}
