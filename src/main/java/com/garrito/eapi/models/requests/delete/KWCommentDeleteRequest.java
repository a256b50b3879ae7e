/*
 * Request model carrying one endpoint parameter, id, and the X-Garrito-Version header, both with
 * EQ; the setters add values while the fill overrides declare which key and operator pairs are
 * bound.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete a comment request.
 */
public final class KWCommentDeleteRequest extends KWBaseRequestModel<KWCommentDeleteRequest> {

    public KWCommentDeleteRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * Stores the string from getValue(), so a null apiVersion throws NullPointerException before
     * any header is added.
     */
    public KWCommentDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
