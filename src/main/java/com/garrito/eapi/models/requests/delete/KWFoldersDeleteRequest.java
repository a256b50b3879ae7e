/*
 * Request model that sends partialSuccess with EQ and a list of folder ids with IN as query
 * parameters, plus the version header with EQ; the query fill override binds both query keys.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete set of folders request.
 */
public final class KWFoldersDeleteRequest extends KWBaseRequestModel<KWFoldersDeleteRequest> {

    public KWFoldersDeleteRequest setPartialSuccess(Boolean partialSuccess) {
        return addQueryParam("partialSuccess", FilterOperator.EQ, partialSuccess);
    }

    /**
     * No arguments give an empty array; the array is handed to addQueryParam as is.
     */
    public KWFoldersDeleteRequest setFolderIdIn(String... folderIdArray) {
        return addQueryParam("id", FilterOperator.IN, folderIdArray);
    }

    public KWFoldersDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // partialSuccess takes EQ and id takes IN; an operator not bound here is not declared for
        // that key.
        bindExtensions(param, "partialSuccess", FilterOperator.EQ);
        bindExtensions(param, "id", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
