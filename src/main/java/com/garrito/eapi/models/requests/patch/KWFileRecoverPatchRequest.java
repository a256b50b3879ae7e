/*
 * Describes a file recovery call through two parameters: the file id as an equality endpoint
 * parameter and the API version as an equality header. Each is registered by a fill method under
 * the same name and operator its setter uses.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to recover a file
 */

public final class KWFileRecoverPatchRequest extends KWBaseRequestModel<KWFileRecoverPatchRequest> {

    public KWFileRecoverPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWFileRecoverPatchRequest setFileId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        // Registers "id" only with EQ, matching setFileId; if the setter changed its name or
        // operator, this entry would have to change with it.
        bindExtensions(paramsMap, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
