/*
 * Upload request into a folder that names the folder by the "parent" end-point parameter instead
 * of "id".
 */
package com.garrito.eapi.models.requestmodel.post;

import api.core.request.params.FilterOperator;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

public class KWFileIntoFolderUploadPostRequestV8 extends KWUploadPostRequest<KWFileIntoFolderUploadPostRequestV8> {

    private static final String NAME = "name";
    private static final String X_KW_NOTE = "X-KW-Note";

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "parent", FilterOperator.EQ);
    }

    public KWFileIntoFolderUploadPostRequestV8 setFolderId(String folderId) {
        // The folder id fills "parent", the only end-point parameter this class adds.
        return addEndPointParam("parent", FilterOperator.EQ, folderId);
    }

    public KWFileIntoFolderUploadPostRequestV8 setDisableAutoVersion(boolean disable) {
        // The form part sent is named "X-KW-Note" and its body is the boolean as text, "true" or
        // "false", produced by SimpleFormDataParam.
        Map<String, String> parameters = Collections.singletonMap(NAME, X_KW_NOTE);
        return addFormDataParam(new SimpleFormDataParam(parameters, disable));
    }
}
