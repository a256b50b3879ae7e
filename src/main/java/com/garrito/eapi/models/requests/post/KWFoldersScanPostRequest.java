/*
 * Builds the request that scans several folders at once. Their ids go into the query under id with
 * the IN operator, so one name carries many values, and the API version goes into a header.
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
 * This issues a call to scan the files for the given folder ids
 */
public final class KWFoldersScanPostRequest extends KWBaseRequestModel<KWFoldersScanPostRequest> {

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        // id is bound with IN, not EQ, which matches the operator setFileIdIn uses when adding the
        // ids.
        bindExtensions(bindExtensions, "id", IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    /**
     * Varargs, so setFileIdIn("a", "b") passes a two-element array; a call with no arguments
     * passes an empty array, and nothing here rejects it.
     */
    public KWFoldersScanPostRequest setFileIdIn(final String ... ids) {
        return addQueryParam("id", IN, ids);
    }

    public KWFoldersScanPostRequest setApiVersion(final ApiVersion version) {
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
