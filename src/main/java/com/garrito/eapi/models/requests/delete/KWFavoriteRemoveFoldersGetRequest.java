/*
 * Request model that sends a list of ids as a query parameter with the IN operator, plus a version
 * header with EQ; the query fill override binds "id" to IN alone.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete favorite of folders request.
 */
public final class KWFavoriteRemoveFoldersGetRequest extends KWBaseRequestModel<KWFavoriteRemoveFoldersGetRequest> {

    /**
     * With no arguments the varargs array is empty, not null; the array is passed on to
     * addQueryParam as given.
     */
    public KWFavoriteRemoveFoldersGetRequest setIdIn(String... idArray) {
        return addQueryParam("id", FilterOperator.IN, idArray);
    }

    public KWFavoriteRemoveFoldersGetRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "id", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
