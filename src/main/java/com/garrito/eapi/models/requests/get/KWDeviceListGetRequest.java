/*
 * Builds a request for listing devices. It carries paging, sorting, detail level and expansion
 * parameters, plus filters on clientId, userId and installTagId. Each filter name has two setters
 * that write the same key with different operators: EQ and CONTAINS for clientId and installTagId,
 * and EQ and IN for userId. The fill methods declare those operator pairs, so a new setter or
 * operator needs a matching bindExtensions entry.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWDeviceListGetRequest extends KWBaseRequestModel<KWDeviceListGetRequest> {

    // Header parameters methods
    public KWDeviceListGetRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is called on the argument, so null throws NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }


    // Query parameters

    public KWDeviceListGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    public KWDeviceListGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    /**
     * limit and offset are boxed Integers stored without range checks.
     */
    public KWDeviceListGetRequest setLimit(Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    public KWDeviceListGetRequest setOffset(Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    public KWDeviceListGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    public KWDeviceListGetRequest setClientId(final String clientId) {
        return addQueryParam("clientId", FilterOperator.EQ, clientId);
    }

    /**
     * This writes the same "clientId" key as setClientId, but with CONTAINS instead of EQ.
     */
    public KWDeviceListGetRequest setClientIdContains(final String clientIdToSearch) {
        return addQueryParam("clientId", FilterOperator.CONTAINS, clientIdToSearch);
    }

    public KWDeviceListGetRequest setUserId(final String userId) {
        return addQueryParam("userId", FilterOperator.EQ, userId);
    }

    /**
     * The varargs arrive as a String array stored with IN. For example, setUserIdIn("a", "b")
     * passes a two-element array, and a call with no arguments passes an empty array.
     */
    public KWDeviceListGetRequest setUserIdIn(String... userIdList) {
        return addQueryParam("userId", FilterOperator.IN, userIdList);
    }

    public KWDeviceListGetRequest setInstallTagId(final String installTagId) {
        return addQueryParam("installTagId", FilterOperator.EQ, installTagId);
    }

    /**
     * This is the CONTAINS form of "installTagId", and it shares the key with setInstallTagId.
     */
    public KWDeviceListGetRequest setInstallTagIdContains(final String installTagIdToSearch) {
        return addQueryParam("installTagId", FilterOperator.CONTAINS, installTagIdToSearch);
    }

    // --------------------------------------------------------------------------------------------- //

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "with", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "mode", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "limit", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "offset", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "orderBy", FilterOperator.EQ);
        // Each of these three names gets two operators, one for each of its two setters. userId
        // pairs EQ with IN rather than CONTAINS.
        bindExtensions(availableParamExtensions, "clientId", FilterOperator.EQ, FilterOperator.CONTAINS);
        bindExtensions(availableParamExtensions, "userId", FilterOperator.EQ, FilterOperator.IN);
        bindExtensions(availableParamExtensions, "installTagId", FilterOperator.EQ, FilterOperator.CONTAINS);
    }
}
