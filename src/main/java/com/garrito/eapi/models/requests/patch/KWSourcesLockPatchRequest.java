/*
 * Locks one source by id: setSourceId adds "id" as an endpoint parameter with EQ and setApiVersion
 * adds the version header. The fill methods declare those two pairs.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to lock a source with id
 */
public final class KWSourcesLockPatchRequest extends  KWBaseRequestModel<KWSourcesLockPatchRequest>{


    public KWSourcesLockPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWSourcesLockPatchRequest setSourceId(String id) {
        // Here "id" is a path value for one source; the multi-source lock request sends "id" as a
        // query list with IN instead.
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
