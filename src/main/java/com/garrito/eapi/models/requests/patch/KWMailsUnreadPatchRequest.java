/*
 * Marks several emails as unread: setEmailIdIn sends the given ids as one "emailId" query
 * parameter with IN and setApiVersion adds the version header. The fill methods declare just those
 * two name and operator pairs.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to mark multiple emails as unread
 */

public final class KWMailsUnreadPatchRequest extends KWBaseRequestModel<KWMailsUnreadPatchRequest> {

    public KWMailsUnreadPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWMailsUnreadPatchRequest setEmailIdIn(String... emailIds) {
        // Calling this with no ids passes an empty array, and calling it with a single id still
        // uses IN rather than EQ.
        return addQueryParam("emailId", FilterOperator.IN, emailIds);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "emailId", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
