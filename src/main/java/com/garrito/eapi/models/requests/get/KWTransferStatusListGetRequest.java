/*
 * Builds a GET request for transfer statuses, filtered by transactionId either as one value with
 * EQ or as several values with IN. The query fill override binds transactionId to both operators
 * and mode to EQ, matching the setters; the version goes in as a header.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;

import java.util.EnumSet;
import java.util.Map;

public final class KWTransferStatusListGetRequest extends KWBaseRequestModel<KWTransferStatusListGetRequest> {
    public KWTransferStatusListGetRequest setApiVersion(final ApiVersion value) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWTransferStatusListGetRequest setMode(final DetailLevel value) {
        return addQueryParam("mode", FilterOperator.EQ, value);
    }

    public KWTransferStatusListGetRequest setTransactionId(final String value) {
        return addQueryParam("transactionId", FilterOperator.EQ, value);
    }

    public KWTransferStatusListGetRequest setTransactionIdIn(final String... values) {
        // The String array is cast to Object[] and passed on whole; called with no arguments it is
        // an empty array.
        return addQueryParam("transactionId", FilterOperator.IN, (Object[]) values);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "mode", FilterOperator.EQ);
        bindExtensions(mapParamExts, "transactionId", FilterOperator.EQ, FilterOperator.IN);
    }
}
