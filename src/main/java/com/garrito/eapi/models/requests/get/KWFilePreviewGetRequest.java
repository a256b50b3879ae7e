/*
 * Builds the parameters for a GET request for a file preview: the file id fills the id endpoint
 * slot, one Boolean query flag, mobileForcePdf, is accepted with EQ, and the API version goes in a
 * header. Each setter passes its name and operator to the base model and returns this type so
 * calls chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWFilePreviewGetRequest extends KWBaseRequestModel<KWFilePreviewGetRequest> {


    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "mobileForcePdf", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "id", FilterOperator.EQ);
    }


    public KWFilePreviewGetRequest setMobileForcePdf(Boolean level) {
        // The Boolean is passed straight through, so a null argument reaches addQueryParam
        // unchanged.
        return addQueryParam("mobileForcePdf", FilterOperator.EQ, level);
    }


    public KWFilePreviewGetRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    public KWFilePreviewGetRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

}
