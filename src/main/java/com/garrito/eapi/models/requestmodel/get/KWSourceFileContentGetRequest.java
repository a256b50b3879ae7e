/*
 * Download request for a source file's content: it adds the "id" end-point extension to the
 * inherited ones and setFileId fills it, while the headers and output stream come from the base
 * class.
 */
package com.garrito.eapi.models.requestmodel.get;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public class KWSourceFileContentGetRequest extends KWDownloadGetRequest<KWSourceFileContentGetRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
    }

    public KWSourceFileContentGetRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }
}
