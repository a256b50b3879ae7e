/*
 * Builds the request that asks for a scan of one folder, named by the endpoint id, with the API
 * version in a header.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Requests a scan of the files in the given folder.
 */
public final class KWFolderScanPostRequest extends KWBaseRequestModel<KWFolderScanPostRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "id", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    /**
     * The value fills the endpoint name id bound above and is passed on unchecked, whatever the
     * parameter is called.
     */
    public KWFolderScanPostRequest setFileId(final String fileId) {
        return addEndPointParam("id", EQ, fileId);
    }

    public KWFolderScanPostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException at value() before the header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
