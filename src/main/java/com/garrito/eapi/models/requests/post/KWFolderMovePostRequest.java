/*
 * Builds the request that moves a folder into another folder. The folder being moved is named by
 * the endpoint id, the target goes in the body field destinationFolderId, and the API version goes
 * into a header.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Moves the source folder and its content to the destination folder.
 */
public final class KWFolderMovePostRequest extends KWBaseRequestModel<KWFolderMovePostRequest> {

    @Override
    public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "destinationFolderId", EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "id", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    /**
     * The destination goes in the body while the source goes in the endpoint, so the two ids are
     * not interchangeable between setters.
     */
    public KWFolderMovePostRequest setDestFolderId(final String destFolderId) {
        return addBodyParam("destinationFolderId", EQ, destFolderId);
    }

    public KWFolderMovePostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException at value() before any header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }

    public KWFolderMovePostRequest setSourceFolderId(final String sourceFolderId) {
        return addEndPointParam("id", EQ, sourceFolderId);
    }
}
