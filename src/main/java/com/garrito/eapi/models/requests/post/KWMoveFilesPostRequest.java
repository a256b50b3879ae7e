/*
 * Builds the request that moves a set of items into one folder. The item ids go into the query
 * under id with IN, the destination and a replace flag go into the body, and the API version goes
 * into a header. No endpoint binder is overridden, so the items are picked only through the query.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;
import static api.core.request.params.FilterOperator.IN;

/**
 * Move Items
 */
public final class KWMoveFilesPostRequest extends KWBaseRequestModel<KWMoveFilesPostRequest> {

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "id", IN);
    }

    @Override
    public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "destinationFolderId", EQ);
        // replace is bound beside destinationFolderId, so both travel together in the body.
        bindExtensions(bindExtensions, "replace", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    public KWMoveFilesPostRequest setDestinationFolderId(final String destinationFolderId) {
        return addBodyParam("destinationFolderId", EQ, destinationFolderId);
    }

    public KWMoveFilesPostRequest setIdIn(final String ... fileId) {
        // Varargs, so any number of ids go as one array; with none, an empty array is passed and
        // nothing here stops it.
        return addQueryParam("id", IN, fileId);
    }

    public KWMoveFilesPostRequest setReplace(final Boolean replace) {
        // Boolean wrapper, so null is possible; how a null is sent is left to addBodyParam.
        return addBodyParam("replace", EQ, replace);
    }

    public KWMoveFilesPostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException here, because value() is called before the
        // header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
