/*
 * Download request for one version of a file, naming it by two end-point parameters, "id" and
 * "version_id", each bound after the inherited end-point extensions.
 */
package com.garrito.eapi.models.requestmodel.get;

import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public class KWFileVersionContentGetRequest extends KWDownloadGetRequest<KWFileVersionContentGetRequest> {

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramFilterOperators) {
        super.fillAvailableEndPointParamExtensions(paramFilterOperators);
        bindExtensions(paramFilterOperators, "id", FilterOperator.EQ);
        bindExtensions(paramFilterOperators, "version_id", FilterOperator.EQ);
    }

    /**
     * Despite the argument name, this value fills "id", the file part; the version goes through
     * setVersionId.
     */
    public KWFileVersionContentGetRequest setFileId(String fileVersionId) {
        return addEndPointParam("id", FilterOperator.EQ, fileVersionId);
    }

    public KWFileVersionContentGetRequest setVersionId(String versionId) {
        return addEndPointParam("version_id", FilterOperator.EQ, versionId);
    }
}
