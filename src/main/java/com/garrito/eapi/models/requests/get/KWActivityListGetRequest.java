/*
 * Builds a request for listing activity. It takes one endpoint identifier, the API version header,
 * and fourteen query parameters covering paging, sorting, dates, search and event filters. Every
 * setter stores its value with EQ and returns the chained request. The fill methods declare
 * exactly the names the setters use, each with EQ as its only operator, so the setters and the
 * bindings must be edited together.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.EventType;
import api.model.QueryParam;
import api.model.Scope;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWActivityListGetRequest extends KWBaseRequestModel<KWActivityListGetRequest> {

    // Endpoint parameters methods

    public KWActivityListGetRequest setFileId(final String fileId) {
        // The setter is named for a file, but it stores the value under "id". That is the single
        // endpoint name bound in fillAvailableEndPointParamExtensions.
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    // Header parameters methods

    public KWActivityListGetRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is read from the argument immediately, so a null version throws
        // NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    // Query parameters methods

    public KWActivityListGetRequest setEndDate(final String endDate) {
        // The date is kept as the string given; this class does no parsing or format check, and
        // the same holds for startDate.
        return addQueryParam("endDate", FilterOperator.EQ, endDate);
    }

    /**
     * A Scope object is stored under "filter" as is, not converted to text here.
     */
    public KWActivityListGetRequest setFilter(Scope filter) {
        return addQueryParam("filter", FilterOperator.EQ, filter);
    }

    public KWActivityListGetRequest setGroupActivities(final String groupActivities) {
        return addQueryParam("groupActivities", FilterOperator.EQ, groupActivities);
    }

    /**
     * limit and offset are boxed Integers passed through without range checks, so a null or
     * negative value reaches the base class unchanged.
     */
    public KWActivityListGetRequest setLimit(Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    public KWActivityListGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    /**
     * noDayBack is an Integer stored without checks, alongside the string dates startDate and
     * endDate.
     */
    public KWActivityListGetRequest setNoDayBack(Integer noDayBack) {
        return addQueryParam("noDayBack", FilterOperator.EQ, noDayBack);
    }


    public KWActivityListGetRequest setOffset(Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    public KWActivityListGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    public KWActivityListGetRequest setSearch(final String search) {
        return addQueryParam("search", FilterOperator.EQ, search);
    }

    public KWActivityListGetRequest setStartDate(final String startDate) {
        return addQueryParam("startDate", FilterOperator.EQ, startDate);
    }

    public KWActivityListGetRequest setTopParentId(final String topParentId) {
        return addQueryParam("topParentId", FilterOperator.EQ, topParentId);
    }

    public KWActivityListGetRequest setTransactionId(final String transactionId) {
        return addQueryParam("transactionId", FilterOperator.EQ, transactionId);
    }


    /**
     * The Java parameter is eventType, but the query key is "type", the name bound in
     * fillAvailableQueryParamExtensions.
     */
    public KWActivityListGetRequest setType(EventType eventType) {
        return addQueryParam("type", FilterOperator.EQ, eventType);
    }

    public KWActivityListGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }


    // --------------------------------------------------------------------------------------------- //

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        // This binds fourteen names with EQ only, one for each query setter above. For example,
        // "limit" from setLimit and "noDayBack" from setNoDayBack each appear exactly once.
        bindExtensions(availableParamExtensions, "with", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "mode", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "limit", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "offset", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "orderBy", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "groupActivities", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "topParentId", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "transactionId", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "type", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "search", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "filter", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "endDate", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "startDate", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "noDayBack", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        // "id" is the only endpoint name, and it matches the key that setFileId writes.
        bindExtensions(availableParamExtensions, "id", FilterOperator.EQ);


    }
}
