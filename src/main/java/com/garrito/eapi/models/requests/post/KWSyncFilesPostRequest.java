/*
 * Builds a request whose file ids and partial-success flag travel as query parameters rather than
 * in the body, plus a version header. Both fill overrides register the names, and the setters then
 * write to them.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSyncFilesPostRequest extends KWBaseRequestModel<KWSyncFilesPostRequest> {
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // "id" is registered with IN, not EQ, so it can take several file ids. setFileIdIn stores
        // its whole varargs array under that operator.
        bindExtensions(map, "id", FilterOperator.IN);
        bindExtensions(map, "partialSuccess", FilterOperator.EQ);
    }

    // Query Parameters
    public KWSyncFilesPostRequest setFileIdIn(String... fileId) { return addQueryParam("id", FilterOperator.IN, fileId); }
    /**
     * partialSuccess uses EQ. Because the type is a boxed Boolean, null is passed on unchanged.
     */
    public KWSyncFilesPostRequest setPartialSuccess(Boolean partialSuccess) { return addQueryParam("partialSuccess", FilterOperator.EQ, partialSuccess); }

    // Headers:
    public KWSyncFilesPostRequest setApiVersion(final ApiVersion apiVersion) { return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue()); }
}
