/*
 * Builds the request that promotes one version of a file. The file and the version are both named
 * in the endpoint, and the API version goes into a header.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Promote the specified file version
 */
public final class KWFileVersionPromotePostRequest extends KWBaseRequestModel<KWFileVersionPromotePostRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {

        // Two endpoint names are bound here: setVersionId fills version_id and setFileId fills id.
        bindExtensions(bindExtensions, "version_id", EQ);
        bindExtensions(bindExtensions, "id", EQ);

    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    public KWFileVersionPromotePostRequest setVersionId(final String versionId) {
        return addEndPointParam("version_id", EQ, versionId);
    }

    public KWFileVersionPromotePostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException here, because value() is called on it before
        // the header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }

    public KWFileVersionPromotePostRequest setFileId(final String fileId) {
        return addEndPointParam("id", EQ, fileId);
    }
}
