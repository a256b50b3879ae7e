/*
 * Recovers several emails in one call, built from the same four inputs as the permanent delete
 * request: an "emailId" query list with IN, "partialSuccess" and "mode" query values with EQ, and
 * the version header.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to recover multiple emails
 */

public final class KWMailRecoverPatchRequest extends KWBaseRequestModel<KWMailRecoverPatchRequest> {

    public KWMailRecoverPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWMailRecoverPatchRequest setEmailIdIn(String... emailIds) {
        // For example, setEmailIdIn("a", "b") hands addQueryParam the array {"a", "b"} under IN.
        return addQueryParam("emailId", FilterOperator.IN, emailIds);
    }

    public KWMailRecoverPatchRequest setPartialSuccess(Boolean bool) {
        return addQueryParam("partialSuccess", FilterOperator.EQ, bool);
    }

    public KWMailRecoverPatchRequest setMode(String mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        // Each name is paired with the same operator its setter passes: mode and partialSuccess
        // with EQ, emailId with IN.
        bindExtensions(paramsMap, "mode", FilterOperator.EQ);
        bindExtensions(paramsMap, "partialSuccess", FilterOperator.EQ);
        bindExtensions(paramsMap, "emailId", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
