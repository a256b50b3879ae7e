/*
 * Builds a permanent delete for several emails at once: the ids go in a query parameter with IN,
 * alongside optional partialSuccess and mode query values and the version header. The query fill
 * method lists all three query names with the operator each setter uses.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to delete emails permanently
 */

public final class KWMailDeletePermanenentPatchRequest extends KWBaseRequestModel<KWMailDeletePermanenentPatchRequest> {

    public KWMailDeletePermanenentPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWMailDeletePermanenentPatchRequest setEmailIdIn(String... emailIds) {
        // With no arguments the varargs array is empty, not null, and that empty array is what
        // reaches addQueryParam.
        return addQueryParam("emailId", FilterOperator.IN, emailIds);
    }

    public KWMailDeletePermanenentPatchRequest setPartialSuccess(Boolean bool) {
        // Takes a boxed Boolean, so null can be passed through as well as true or false.
        return addQueryParam("partialSuccess", FilterOperator.EQ, bool);
    }

    public KWMailDeletePermanenentPatchRequest setMode(String mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "mode", FilterOperator.EQ);
        bindExtensions(paramsMap, "partialSuccess", FilterOperator.EQ);
        bindExtensions(paramsMap, "emailId", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
