/*
 * Deprecated upload request that names its target by the "id" end-point parameter, filled by
 * setFileId. Headers, the authorization check and the file part come from KWUploadPostRequest.
 */
package com.garrito.eapi.models.requestmodel.post;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

@Deprecated
public class KWFileUploadPostRequest extends KWUploadPostRequest<KWFileUploadPostRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
    }

    public KWFileUploadPostRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }
}
