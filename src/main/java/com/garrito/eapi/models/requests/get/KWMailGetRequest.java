package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Returns information about mail
 */
public final class KWMailGetRequest
        extends KWBaseRequestModel<KWMailGetRequest> {

    /**
     * "id" is the only endpoint parameter, and it names the mail.
     */
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        // Only "with" and "mode" are accepted. Paging and sorting names are not bound here, unlike
        // the list requests.
        bindExtensions(map, "with", FilterOperator.EQ);
        bindExtensions(map, "mode", FilterOperator.EQ);
    }

    /**
     * param - "id" type:string
     * Mail ID
     *
     * @param id Mail ID
     */
    public KWMailGetRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getVersion().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

    /**
     * param - "with" type:string
     * get related mail information
     *
     * @param with get related mail information
     */
    public KWMailGetRequest setWith(final QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    /**
     * param - "mode" type:string
     * controls formatting of response
     *
     * @param mode controls formatting of response
     */
    public KWMailGetRequest setMode(final DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

}
