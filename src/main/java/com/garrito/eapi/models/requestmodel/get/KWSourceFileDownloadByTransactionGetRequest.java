/*
 * Download request that names its source file by a transaction rather than by a file id.
 */
package com.garrito.eapi.models.requestmodel.get;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public class KWSourceFileDownloadByTransactionGetRequest extends KWDownloadGetRequest<KWSourceFileDownloadByTransactionGetRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "transactionId", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableQueryParamExtensions(paramFilterOperators);
        // transactionId is allowed both as an end-point and as a query extension, but
        // setTransactionId fills only the query parameter. The value therefore reaches the request
        // as a query value compared with EQ.
        bindExtensions(paramFilterOperators, "transactionId", FilterOperator.EQ);
    }

    public KWSourceFileDownloadByTransactionGetRequest setTransactionId(String transactionId) {
        return addQueryParam("transactionId", FilterOperator.EQ, transactionId);
    }
}
