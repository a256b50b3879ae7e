/*
 * Builds a request with a single body field, "fileId", and a version header. Both are registered
 * with EQ before the chainable setters store their values.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSyncFilePostRequest extends KWBaseRequestModel<KWSyncFilePostRequest> {
    @Override
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // Registers the one body name, the same key that setFileId writes.
        bindExtensions(map, "fileId", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // The header name matches the key used by setApiVersion.
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    // Body Parameters:
    public KWSyncFilePostRequest setFileId(String fileId) { return addBodyParam("fileId", FilterOperator.EQ, fileId); }
    // Headers:
    public KWSyncFilePostRequest setApiVersion(final ApiVersion apiVersion) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue()); }
}
