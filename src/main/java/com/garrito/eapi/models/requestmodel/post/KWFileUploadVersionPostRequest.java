/*
 * Upload request for a new version of a file, where setFileId fills the "file" end-point parameter
 * rather than "id". The file content and headers are set through the KWUploadPostRequest methods.
 */
package com.garrito.eapi.models.requestmodel.post;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public class KWFileUploadVersionPostRequest extends KWUploadPostRequest<KWFileUploadVersionPostRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "file", FilterOperator.EQ);
    }

    public KWFileUploadVersionPostRequest setFileId(String fileId) {
        return addEndPointParam("file", FilterOperator.EQ, fileId);
    }
}
