/*
 * Request model with two endpoint parameters, the file id under "id" and the version under
 * "version_id", plus the version header; all three use EQ and are bound by the fill overrides.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete a file version request.
 */
public final class KWFileVersionDeleteRequest extends KWBaseRequestModel<KWFileVersionDeleteRequest> {

    public KWFileVersionDeleteRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    /**
     * Uses its own key, version_id, distinct from the file id's key.
     */
    public KWFileVersionDeleteRequest setVersionId(String versionId) {
        return addEndPointParam("version_id", FilterOperator.EQ, versionId);
    }

    public KWFileVersionDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // Each endpoint setter has its key bound here with EQ; a new endpoint setter would need
        // its own bindExtensions call.
        bindExtensions(param, "version_id", FilterOperator.EQ);
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
