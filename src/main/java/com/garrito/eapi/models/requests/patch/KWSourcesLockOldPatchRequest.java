/*
 * Holds a lock request for one source, shaped like the single-source lock request: "id" goes to
 * the endpoint parameters with EQ and the version goes to the header. Each fill method declares
 * its one slot.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourcesLockOldPatchRequest extends KWBaseRequestModel<KWSourcesLockOldPatchRequest> {


    public KWSourcesLockOldPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWSourcesLockOldPatchRequest setSourceId(String id) {
        // The source id is added under the plain key "id", the same key the file requests use.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }


    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
