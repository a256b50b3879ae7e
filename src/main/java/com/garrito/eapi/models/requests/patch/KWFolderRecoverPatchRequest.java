/*
 * Models the folder recovery call: setFolderId fills the "id" endpoint parameter and setApiVersion
 * the version header. The fill methods list "id" and the header name, each with EQ alone, as the
 * accepted slots.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to recover a folder
 */

public final class KWFolderRecoverPatchRequest extends KWBaseRequestModel<KWFolderRecoverPatchRequest> {

    public KWFolderRecoverPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    /**
     * The parameter is named "id", the same key the file requests use, even though the value here
     * is a folder id.
     */
    public KWFolderRecoverPatchRequest setFolderId(String id) {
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
