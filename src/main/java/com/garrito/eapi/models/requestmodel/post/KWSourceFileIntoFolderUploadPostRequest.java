/*
 * Deprecated upload request that posts a source file into a folder, naming the folder by the "id"
 * end-point parameter through setFolderId. Authorization, the version header and the file content
 * come from the base class.
 */
package com.garrito.eapi.models.requestmodel.post;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

@Deprecated
public class KWSourceFileIntoFolderUploadPostRequest extends KWUploadPostRequest<KWSourceFileIntoFolderUploadPostRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
    }

    public KWSourceFileIntoFolderUploadPostRequest setFolderId(String folderId) {
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }
}
