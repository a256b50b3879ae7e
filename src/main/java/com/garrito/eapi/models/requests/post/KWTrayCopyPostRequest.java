/*
 * Builds a request that names a source file in the endpoint as "file_id" and a destination folder
 * in the body. It also carries a version header. Each name is registered with EQ before its
 * chainable setter stores a value.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWTrayCopyPostRequest extends KWBaseRequestModel<KWTrayCopyPostRequest> {

    @Override
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "destinationFolderId", FilterOperator.EQ);
    }
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // The endpoint key here is "file_id", not "id" as in the folder-based requests.
        bindExtensions(map, "file_id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    public KWTrayCopyPostRequest setFileId(String fileId) {
        return addEndPointParam("file_id", FilterOperator.EQ, fileId);
    }

    public KWTrayCopyPostRequest setDestinationFolderId(String destinationFolderId) {
        // The destination folder goes in the body and is not placed in the endpoint.
        return addBodyParam("destinationFolderId", FilterOperator.EQ, destinationFolderId);
    }

    // Headers:
    public KWTrayCopyPostRequest setApiVersion(final ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
