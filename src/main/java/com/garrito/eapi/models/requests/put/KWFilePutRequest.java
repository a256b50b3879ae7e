/*
 * Collects the parameters of a file update call. Unlike most of these requests it binds no body
 * keys: the file is addressed by the end point "id", and expire and name travel as query keys,
 * with the version header beside them, all with EQ only.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the file update api:
 * the file id as end point parameter, expire and name as query parameters.
 */
public final class KWFilePutRequest extends KWBaseRequestModel<KWFilePutRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams){
        // Despite the parameter name, this is the end point fill method, and setFileId writes to
        // the "id" key it binds.
        bindExtensions(bodyParams, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
        bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String,EnumSet<FilterOperator>> queryParams){
        bindExtensions(queryParams, "expire", FilterOperator.EQ);
        bindExtensions(queryParams, "name", FilterOperator.EQ);
    }

    public KWFilePutRequest setApiVersion(ApiVersion version) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, version.getHeaderValue());
    }

    public KWFilePutRequest setExpire(String expire) {
        // expire is a String placed in the query section, whereas the folder update request sends
        // expire as a body key.
        return addQueryParam("expire", FilterOperator.EQ, expire);
    }

    public KWFilePutRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    public KWFilePutRequest setName(String name) {
        return addQueryParam("name", FilterOperator.EQ, name);
    }
}
