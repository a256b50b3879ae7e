/*
 * Unlocks a single source by id, using the same two slots as the single-source lock request: the
 * "id" endpoint parameter and the version header, both with EQ only.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSourcesUnlockPatchRequest extends KWBaseRequestModel<KWSourcesUnlockPatchRequest> {


    public KWSourcesUnlockPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWSourcesUnlockPatchRequest setSourceId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        // The endpoint name and operator here must stay in step with setSourceId, which also uses
        // "id" and EQ.
        bindExtensions(paramsMap, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
