/*
 * Builds the parameters for a GET request on one version of a file: the file id and the version id
 * each fill their own endpoint slot, and the API version goes in a header, with no query names
 * bound.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFileVersionGetRequest extends KWBaseRequestModel<KWFileVersionGetRequest> {


    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        // Two endpoint names are bound with EQ; setVersionId fills version_id and setFileId fills
        // id.
        KWBaseRequestModel.bindExtensions(availableExtensions, "version_id", FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "id", FilterOperator.EQ);
    }


    public KWFileVersionGetRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    public KWFileVersionGetRequest setVersionId(String versionId) {
        return addEndPointParam("version_id", FilterOperator.EQ, versionId);
    }

    /**
     * A null apiVersion throws NullPointerException at getValue() before the header is added.
     */
    public KWFileVersionGetRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
