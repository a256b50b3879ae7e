/*
 * Request model holding an endpoint id and a version header, each paired with EQ; setId and
 * setApiVersion add the values, and the two fill overrides list the same key and operator pairs.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete a favorite.
 */
public final class KWFavoriteDeleteRequest extends KWBaseRequestModel<KWFavoriteDeleteRequest> {

    public KWFavoriteDeleteRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    public KWFavoriteDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        // Keep this key and operator equal to those used in setId, or the two drift apart.
        bindExtensions(param, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
