/*
 * Builds a GET request for one transfer's status, chosen by a transactionId query parameter, with
 * optional mode and with parameters and the version header. Every setter uses EQ, and the query
 * fill override binds the three query names to EQ to match.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWTransferStatusGetRequest extends KWBaseRequestModel<KWTransferStatusGetRequest> {
    public KWTransferStatusGetRequest setApiVersion(final ApiVersion value) {
        // A null version fails with NullPointerException at getValue, before addHeaderParam is
        // reached.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWTransferStatusGetRequest setMode(final DetailLevel value) {
        return addQueryParam("mode", FilterOperator.EQ, value);
    }

    public KWTransferStatusGetRequest setTransactionId(final String value) {
        // The id is passed on as a String exactly as given; nothing here checks it for null or
        // empty.
        return addQueryParam("transactionId", FilterOperator.EQ, value);
    }

    public KWTransferStatusGetRequest setWith(final QueryParam value) {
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
        bindExtensions(mapParamExts, "transactionId", FilterOperator.EQ);
    }
}
