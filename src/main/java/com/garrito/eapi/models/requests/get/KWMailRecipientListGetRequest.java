package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.endpoints.RecipientType;
import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * Get mail recipients
 */
public final class KWMailRecipientListGetRequest
        extends KWBaseRequestModel<KWMailRecipientListGetRequest> {

    /**
     * "id" is the mail whose recipients are listed. It goes into the endpoint, EQ only.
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
        // Paging can use locate_id as a pivot or offset together with limit. All three are bound,
        // and nothing in this class stops setting both styles.
        bindExtensions(map, "with", FilterOperator.EQ);
        bindExtensions(map, "mode", FilterOperator.EQ);
        bindExtensions(map, "locate_id", FilterOperator.EQ);
        bindExtensions(map, "limit", FilterOperator.EQ);
        bindExtensions(map, "offset", FilterOperator.EQ);
        bindExtensions(map, "orderBy", FilterOperator.EQ);
        // "type" is EQ only, so a single RecipientType is sent per request.
        bindExtensions(map, "type", FilterOperator.EQ);
    }

    /**
     * param - "id" type:string
     * Mail ID
     *
     * @param id Mail ID
     */
    public KWMailRecipientListGetRequest setId(String id) {
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    /**
     * param - "X-Garrito-Version" type:string
     *
     * @param apiVersion API version sent in the header
     */
    public KWMailRecipientListGetRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException from getVersion().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getVersion());
    }

    /**
     * param - "with" type:string
     * get related recipient information
     *
     * @param with get related recipient information
     */
    public KWMailRecipientListGetRequest setWith(final QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    /**
     * param - "mode" type:string
     * controls formatting of response
     *
     * @param mode controls formatting of response
     */
    public KWMailRecipientListGetRequest setMode(final DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    /**
     * param - "locate_id" type:integer
     * pivot for page navigation
     *
     * @param locate_id pivot for page navigation
     */
    public KWMailRecipientListGetRequest setLocateId(final Integer locate_id) {
        // The Integer is handed on as given, null included, without a check in this class.
        return addQueryParam("locate_id", FilterOperator.EQ, locate_id);
    }

    /**
     * param - "limit" type:integer
     * Sets query row limit
     *
     * @param limit Sets query row limit
     */
    public KWMailRecipientListGetRequest setLimit(final Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    /**
     * param - "offset" type:integer
     * Sets query row offset
     *
     * @param offset Sets query row offset
     */
    public KWMailRecipientListGetRequest setOffset(final Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    /**
     * param - "orderBy" type:string
     * sort order of the result
     *
     * @param orderBy sort order of the result
     */
    public KWMailRecipientListGetRequest setOrderBy(final SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    /**
     * param - "type" type:string
     * Recipient type
     *
     * @param type Recipient type
     */
    public KWMailRecipientListGetRequest setType(final RecipientType type) {
        return addQueryParam("type", FilterOperator.EQ, type);
    }

}
