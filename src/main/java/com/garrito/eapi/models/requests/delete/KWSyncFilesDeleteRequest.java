/*
 * Request model sending query parameters partialSuccess with EQ and a list of file ids with IN,
 * plus the version header with EQ; the query fill override binds exactly those two query keys.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete set of sync file request.
 */
public final class KWSyncFilesDeleteRequest extends KWBaseRequestModel<KWSyncFilesDeleteRequest> {

    /**
     * Boxed Boolean, so null is accepted here and handed to addQueryParam.
     */
    public KWSyncFilesDeleteRequest setPartialSuccess(Boolean partialSuccess) {
        return addQueryParam("partialSuccess", FilterOperator.EQ, partialSuccess);
    }

    /**
     * An empty call yields a zero-length array, not null.
     */
    public KWSyncFilesDeleteRequest setFileIdIn(String... fileIdArray) {
        return addQueryParam("id", FilterOperator.IN, fileIdArray);
    }

    public KWSyncFilesDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // One binding per query setter, each with the operator that setter uses.
        bindExtensions(param, "partialSuccess", FilterOperator.EQ);
        bindExtensions(param, "id", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
