/*
 * Carries the inputs for unlocking a file: one path id and one version header. Each is added by a
 * setter whose return type is this class through the base model's type parameter, so the calls can
 * be chained.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to unlock a file with id
 */

public final class KWFileUnLockPatchRequest extends KWBaseRequestModel<KWFileUnLockPatchRequest> {

    public KWFileUnLockPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWFileUnLockPatchRequest setFileId(String id) {
        // No check is made on the id here; null or empty values go straight to addEndPointParam.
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
