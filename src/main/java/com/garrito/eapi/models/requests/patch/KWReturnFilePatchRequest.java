/*
 * Builds the return call for a single file: the file id is an "id" endpoint parameter with EQ and
 * the API version is a header with EQ. Both are added by setters whose return type allows
 * chaining.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to return a file with id
 */

public final class KWReturnFilePatchRequest extends KWBaseRequestModel<KWReturnFilePatchRequest> {

    public KWReturnFilePatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWReturnFilePatchRequest setFileId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        // Declares "id" as the only endpoint parameter, under the same operator setFileId uses.
        bindExtensions(paramsMap, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
