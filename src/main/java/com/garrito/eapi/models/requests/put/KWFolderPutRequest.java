/*
 * Collects the parameters of a folder update call. fillAvailableBodyParamExtensions binds eight
 * body keys, the end point fill binds "id" for the folder, and the header fill binds the version,
 * each with EQ only. Each setter writes one of those keys and returns this type, so settings chain
 * in any order. The Boolean flags, the Integer lifetime and the String fields all pass to
 * addBodyParam unconverted.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the folder update api:
 * the folder id as end point parameter and the folder settings as body parameters.
 */
public final class KWFolderPutRequest extends KWBaseRequestModel<KWFolderPutRequest> {

    @Override
    public void fillAvailableBodyParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams) {
        // Eight body keys match the eight body setters: four Booleans (secure, syncable and the
        // two applyFileLifetime flags), one Integer (fileLifetime) and three Strings.
        bindExtensions(bodyParams, "secure", FilterOperator.EQ);
        bindExtensions(bodyParams, "applyFileLifetimeToNested", FilterOperator.EQ);
        bindExtensions(bodyParams, "applyFileLifetimeToFiles", FilterOperator.EQ);
        bindExtensions(bodyParams, "fileLifetime", FilterOperator.EQ);
        bindExtensions(bodyParams, "expire", FilterOperator.EQ);
        bindExtensions(bodyParams, "syncable", FilterOperator.EQ);
        bindExtensions(bodyParams, "description", FilterOperator.EQ);
        bindExtensions(bodyParams, "name", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> endPointParams){
        bindExtensions(endPointParams, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
        bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
    }

    public KWFolderPutRequest setApiVersion(ApiVersion version) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, version.getHeaderValue());
    }

    /**
     * applyFileLifetimeToFiles and applyFileLifetimeToNested are separate body keys; this class
     * does not tie either of them to setFileLifetime, so each must be set on its own.
     */
    public KWFolderPutRequest setApplyFileLifetimeToFiles(Boolean applyFileLifetimeToFiles) {
        return addBodyParam("applyFileLifetimeToFiles", FilterOperator.EQ, applyFileLifetimeToFiles);
    }

    public KWFolderPutRequest setApplyFileLifetimeToNested(Boolean applyFileLifetimeToNested) {
        return addBodyParam("applyFileLifetimeToNested", FilterOperator.EQ, applyFileLifetimeToNested);
    }

    public KWFolderPutRequest setDescription(String description) {
        return addBodyParam("description", FilterOperator.EQ, description);
    }

    public KWFolderPutRequest setExpire(String expire) {
        // expire is sent in the body here, whereas the file update request sends it as a query
        // key.
        return addBodyParam("expire", FilterOperator.EQ, expire);
    }

    public KWFolderPutRequest setFileLifetime(Integer fileLifetime) {
        return addBodyParam("fileLifetime", FilterOperator.EQ, fileLifetime);
    }

    public KWFolderPutRequest setFolderId(String folderId) {
        // The folder id goes to the end point key "id", the only end point key this request binds.
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }

    public KWFolderPutRequest setName(String name) {
        return addBodyParam("name", FilterOperator.EQ, name);
    }

    public KWFolderPutRequest setSecure(Boolean secure) {
        return addBodyParam("secure", FilterOperator.EQ, secure);
    }

    public KWFolderPutRequest setSyncable(Boolean syncable) {
        return addBodyParam("syncable", FilterOperator.EQ, syncable);
    }
}
