/*
 * Moves several emails to trash. The request carries an "emailId" id list under IN, optional
 * "partialSuccess" and "mode" query values, and the version header, and declares those same names
 * and operators in its fill methods.
 */
package com.garrito.eapi.models.requests.patch;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * PATCH service to move multiple emails to trash
 */

public final class KWMailTrashPatchRequest extends KWBaseRequestModel<KWMailTrashPatchRequest> {

    public KWMailTrashPatchRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getHeaderValue());
    }

    public KWMailTrashPatchRequest setEmailIdIn(String... emailIds) {
        return addQueryParam("emailId", FilterOperator.IN, emailIds);
    }

    /**
     * Takes a boxed Boolean parameter, so this setter accepts a null value and passes it on as
     * given.
     */
    public KWMailTrashPatchRequest setPartialSuccess(Boolean bool) {
        return addQueryParam("partialSuccess", FilterOperator.EQ, bool);
    }

    public KWMailTrashPatchRequest setMode(String mode) {
        // The mode String is sent without any check here; this class does not fix which values are
        // allowed.
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> paramsMap) {
        bindExtensions(paramsMap, "mode", FilterOperator.EQ);
        bindExtensions(paramsMap, "partialSuccess", FilterOperator.EQ);
        bindExtensions(paramsMap, "emailId", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> headerMap) {
        bindExtensions(headerMap, "X-Garrito-Version", FilterOperator.EQ);
    }
}
