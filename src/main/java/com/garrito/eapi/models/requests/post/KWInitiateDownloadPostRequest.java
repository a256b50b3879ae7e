/*
 * Builds the request that starts the download of a file. The file is named by the endpoint id and
 * the API version goes into a header; no body or query binder is overridden.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Initiates the download of a file.
 */
public final class KWInitiateDownloadPostRequest extends KWBaseRequestModel<KWInitiateDownloadPostRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "id", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    /**
     * The id is passed on unchecked, so a null value goes straight to addEndPointParam.
     */
    public KWInitiateDownloadPostRequest setId(final String id) {
        return addEndPointParam("id", EQ, id);
    }

    public KWInitiateDownloadPostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException here, because value() is called before the
        // header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
