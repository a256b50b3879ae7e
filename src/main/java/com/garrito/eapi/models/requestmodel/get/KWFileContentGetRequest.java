/*
 * Download request for a file's content: it adds "id" to the inherited end-point extensions, and
 * setFileId fills that parameter to name the file, while all headers come from the base class.
 */
package com.garrito.eapi.models.requestmodel.get;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public class KWFileContentGetRequest extends KWDownloadGetRequest<KWFileContentGetRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
    }

    public KWFileContentGetRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }
}
