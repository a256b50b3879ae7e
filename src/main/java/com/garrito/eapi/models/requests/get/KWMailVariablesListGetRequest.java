package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Get list of all variables in mail template
 */
public final class KWMailVariablesListGetRequest
        extends KWBaseRequestModel<KWMailVariablesListGetRequest> {

    /**
     * Here "id" names the mail template, not a mail, though the key is the same "id" used by the
     * mail requests.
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
        // No paging names are bound. The list is narrowed only by "variable" and ordered by
        // "orderBy".
        bindExtensions(map, "with", FilterOperator.EQ);
        bindExtensions(map, "mode", FilterOperator.EQ);
        bindExtensions(map, "orderBy", FilterOperator.EQ);
        bindExtensions(map, "variable", FilterOperator.EQ);
    }

    /**
     * param - "id" type:string
     * Template ID
     *
     * @param id Template ID
     */
    public KWMailVariablesListGetRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailVariablesListGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getVersion().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

    /**
     * param - "with" type:string
     * get related object information
     *
     * @param with get related object information
     */
    public KWMailVariablesListGetRequest setWith(final QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    /**
     * param - "mode" type:string
     * controls formatting of response
     *
     * @param mode controls formatting of response
     */
    public KWMailVariablesListGetRequest setMode(final DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    /**
     * param - "orderBy" type:string
     * sort order of the result
     *
     * @param orderBy sort order of the result
     */
    public KWMailVariablesListGetRequest setOrderBy(final SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    /**
     * param - "variable" type:string
     * Get specific template variable
     *
     * @param variable Get specific template variable
     */
    public KWMailVariablesListGetRequest setVariable(final String variable) {
        // "variable" takes one name under EQ. There is no IN form, so several variables cannot be
        // requested at once.
        return addQueryParam("variable", FilterOperator.EQ, variable);
    }

}
