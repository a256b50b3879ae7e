/*
 * Builds a lock request for one file: setFileId puts the id into the endpoint path parameters and
 * setApiVersion adds the version header, while the two fill methods tell the base model which
 * names and operators those slots accept.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to lock a file with id
 */

public final class KWFileLockPatchRequest extends KWBaseRequestModel<KWFileLockPatchRequest> {

    public KWFileLockPatchRequest setApiVersion(ApiVersion apiVersion) {
        // Calls getHeaderValue on the argument, so a null apiVersion throws NullPointerException
        // before anything is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWFileLockPatchRequest setFileId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
