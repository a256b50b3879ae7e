/*
 * Builds a request that carries only an endpoint "file_id" and a version header. There are no body
 * or query names, and both keys are registered with EQ before the setters store values.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWTrayFilePostRequest extends KWBaseRequestModel<KWTrayFilePostRequest> {
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // setFileId writes to this key, so the two strings have to stay identical.
        bindExtensions(map, "file_id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    // End point parameters :
    public KWTrayFilePostRequest setFileId(final String fileId) { return addEndPointParam("file_id", FilterOperator.EQ, fileId); }

    // Headers:
    public KWTrayFilePostRequest setApiVersion(final ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
