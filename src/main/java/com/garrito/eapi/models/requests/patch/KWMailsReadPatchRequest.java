/*
 * Marks several emails as read in one request: the ids go into the "emailId" query parameter with
 * IN, plus the version header. Unlike the trash and recover requests, it has no partialSuccess or
 * mode setters.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to mark multiple emails as read
 */

public final class KWMailsReadPatchRequest extends KWBaseRequestModel<KWMailsReadPatchRequest> {

    public KWMailsReadPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWMailsReadPatchRequest setEmailIdIn(String... emailIds) {
        return addQueryParam("emailId", FilterOperator.IN, emailIds);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        // Only "emailId" with IN is declared as a query parameter here, matching setEmailIdIn.
        bindExtensions(paramsMap, "emailId", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
