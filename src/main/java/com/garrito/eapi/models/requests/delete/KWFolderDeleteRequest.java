/*
 * Request model with the folder id as endpoint key "id" and the X-Garrito-Version header, each
 * under EQ, declared again by the two fill overrides.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete a folder request.
 */
public final class KWFolderDeleteRequest extends KWBaseRequestModel<KWFolderDeleteRequest> {

    /**
     * The folder id goes in the endpoint parameters under "id"; rename the key here and in the
     * fill method together.
     */
    public KWFolderDeleteRequest setFolderId(String folderId) {
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }

    public KWFolderDeleteRequest setApiVersion(ApiVersion apiVersion) {
        // Null apiVersion throws NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
