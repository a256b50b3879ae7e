/*
 * Request model that takes a file id as endpoint key "id" and an API version as the
 * X-Garrito-Version header, each using EQ; the fill overrides declare exactly those two bindings.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API permanently delete a file request.
 */
public final class KWFilePermanentlyDeleteRequest extends KWBaseRequestModel<KWFilePermanentlyDeleteRequest> {

    public KWFilePermanentlyDeleteRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    public KWFilePermanentlyDeleteRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is read straight away, so passing null throws NullPointerException and no
        // header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // Only EQ is bound for id.
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
