/*
 * Builds a paged GET request: setters record the version header and five query parameters, every
 * one with EQ, and each returns the request type so calls chain. The query fill override binds the
 * same five names, so a setter added here needs its name bound there too.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWSyncFileListGetRequest extends KWBaseRequestModel<KWSyncFileListGetRequest> {
    public KWSyncFileListGetRequest setApiVersion(final ApiVersion value) {
        // Calling getValue on a null version throws NullPointerException, so nothing is recorded
        // for that call.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWSyncFileListGetRequest setLimit(final Integer value) {
        // limit and offset are passed on as given; no range check happens here, so null or
        // negative values go through unchanged.
        return addQueryParam("limit", FilterOperator.EQ, value);
    }

    public KWSyncFileListGetRequest setLocateId(final Integer value) {
        // The wire name is snake case, unlike the other parameters; the binding below must use the
        // same spelling, locate_id.
        return addQueryParam("locate_id", FilterOperator.EQ, value);
    }

    public KWSyncFileListGetRequest setMode(final DetailLevel value) {
        return addQueryParam("mode", FilterOperator.EQ, value);
    }

    public KWSyncFileListGetRequest setOffset(final Integer value) {
        return addQueryParam("offset", FilterOperator.EQ, value);
    }

    public KWSyncFileListGetRequest setWith(final QueryParam value) {
        return addQueryParam("with", FilterOperator.EQ, value);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "with", FilterOperator.EQ);
        bindExtensions(mapParamExts, "mode", FilterOperator.EQ);
        bindExtensions(mapParamExts, "locate_id", FilterOperator.EQ);
        bindExtensions(mapParamExts, "limit", FilterOperator.EQ);
        bindExtensions(mapParamExts, "offset", FilterOperator.EQ);
    }
}
