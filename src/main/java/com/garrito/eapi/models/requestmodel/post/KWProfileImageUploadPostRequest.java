/*
 * Upload request for a user's profile image: setUserId fills the "id" end-point parameter, and the
 * image goes in through the inherited setFileContent with its MIME type guessed from the name.
 */
package com.garrito.eapi.models.requestmodel.post;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public class KWProfileImageUploadPostRequest extends KWUploadPostRequest<KWProfileImageUploadPostRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
    }

    public KWProfileImageUploadPostRequest setUserId(String UserId) {
        return addEndPointParam("id", FilterOperator.EQ, UserId);
    }
}
