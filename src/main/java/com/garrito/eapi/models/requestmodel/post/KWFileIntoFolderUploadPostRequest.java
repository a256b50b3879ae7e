/*
 * Upload request that posts a file into a folder named by the "id" end-point parameter, with an
 * optional form part about automatic versioning.
 */
package com.garrito.eapi.models.requestmodel.post;

import api.core.request.params.FilterOperator;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

public class KWFileIntoFolderUploadPostRequest extends KWUploadPostRequest<KWFileIntoFolderUploadPostRequest> {

    private static final String NAME = "name";
    private static final String DISABLE_AUTO_VERSION = "disableAutoVersion";

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
    }

    /**
     * The folder id fills the "id" end-point parameter bound above.
     */
    public KWFileIntoFolderUploadPostRequest setFolderId(String folderId) {
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }

    public KWFileIntoFolderUploadPostRequest setDisableAutoVersion(boolean disable) {
        // Adds a form-data part named "disableAutoVersion" whose body is the boolean as text,
        // "true" or "false", built by SimpleFormDataParam.
        Map<String, String> parameters = Collections.singletonMap(NAME, DISABLE_AUTO_VERSION);
        return addFormDataParam(new SimpleFormDataParam(parameters, disable));
    }
}
