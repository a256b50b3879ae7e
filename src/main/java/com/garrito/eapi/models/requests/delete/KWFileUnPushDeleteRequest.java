/*
 * Request model carrying an endpoint id and a version header, both with EQ, with fill overrides
 * that bind the same two keys.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API unpush a file request.
 */
public final class KWFileUnPushDeleteRequest extends KWBaseRequestModel<KWFileUnPushDeleteRequest> {

    /**
     * Stores fileId under the key "id", the same key the endpoint fill method binds.
     */
    public KWFileUnPushDeleteRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    public KWFileUnPushDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // Any other operator for "id" is not in the set bound here.
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
