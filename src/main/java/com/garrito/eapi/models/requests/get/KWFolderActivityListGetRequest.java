/*
 * Builds a GET request for the activity of one folder. The three fill methods put each endpoint,
 * header and query parameter name this request accepts into the map they are given, together with
 * its allowed filter operators; here every name allows only equality. Each typed setter passes the
 * same name, the EQ operator and its value to a base-class add method and returns that method's
 * result. That lets calls chain, e.g. new
 * KWFolderActivityListGetRequest().setFolderId(id).setLimit(50).setOffset(100).
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.EventType;
import api.model.QueryParam;
import api.model.Scope;
import api.model.SortSpec;

import java.util.EnumSet;
import java.util.Map;

/**
 * The class gives itself as the type argument, so the inherited add methods return this class's
 * type and every setter can return their result directly.
 */
public final class KWFolderActivityListGetRequest
    extends KWBaseRequestModel<KWFolderActivityListGetRequest>
{
    @Override
    public void fillAvailableEndPointParamExtensions (Map<String, EnumSet<FilterOperator>> params)
    {
        // This request names its folder parameter "folder_id", while the other folder requests use
        // "id"; setFolderId below uses this exact string.
        bindExtensions(params, "folder_id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions (Map<String, EnumSet<FilterOperator>> params)
    {
        bindExtensions(params, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions (Map<String, EnumSet<FilterOperator>> params)
    {
        // Each query name is bound to EQ alone, and each has one setter below that adds it with
        // EQ, so the names here and in the setters must be kept identical.
        bindExtensions(params, "with", FilterOperator.EQ);
        bindExtensions(params, "mode", FilterOperator.EQ);
        bindExtensions(params, "limit", FilterOperator.EQ);
        bindExtensions(params, "offset", FilterOperator.EQ);
        bindExtensions(params, "orderBy", FilterOperator.EQ);

        bindExtensions(params, "groupActivities", FilterOperator.EQ);
        bindExtensions(params, "topParentId", FilterOperator.EQ);
        bindExtensions(params, "transactionId", FilterOperator.EQ);
        bindExtensions(params, "type", FilterOperator.EQ);
        bindExtensions(params, "search", FilterOperator.EQ);
        bindExtensions(params, "filter", FilterOperator.EQ);
        bindExtensions(params, "endDate", FilterOperator.EQ);
        bindExtensions(params, "startDate", FilterOperator.EQ);
        bindExtensions(params, "noDayBack", FilterOperator.EQ);
    }

    public KWFolderActivityListGetRequest setApiVersion (ApiVersion version)
    {
        // getValue() is called before anything is added, so a null version throws a
        // NullPointerException; only the returned value, not the ApiVersion object, becomes the
        // header value.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, version.getValue());
    }

    public KWFolderActivityListGetRequest setEndDate(String endDate)
    {
        // Dates are passed through as plain strings; no format or ordering against startDate is
        // checked here.
        return addQueryParam("endDate", FilterOperator.EQ, endDate);
    }

    public KWFolderActivityListGetRequest setFilter(Scope data)
    {
        // Unlike the API version, the Scope object is handed over as is, not converted to a value
        // first; the same holds for the DetailLevel, SortSpec, EventType and QueryParam setters.
        return addQueryParam("filter", FilterOperator.EQ, data);
    }

    public KWFolderActivityListGetRequest setFolderId(String folderId)
    {
        return addEndPointParam("folder_id", FilterOperator.EQ, folderId);
    }

    public KWFolderActivityListGetRequest setGroupActivities(String gActivities)
    {
        return addQueryParam("groupActivities", FilterOperator.EQ, gActivities);
    }

    public KWFolderActivityListGetRequest setLimit(Integer limit)
    {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    public KWFolderActivityListGetRequest setMode(DetailLevel data)
    {
        return addQueryParam("mode", FilterOperator.EQ, data);
    }

    public KWFolderActivityListGetRequest setNoDayBack(Integer dayBack)
    {
        return addQueryParam("noDayBack", FilterOperator.EQ, dayBack);
    }

    public KWFolderActivityListGetRequest setOffset(Integer offset)
    {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    public KWFolderActivityListGetRequest setOrderBy(SortSpec data)
    {
        return addQueryParam("orderBy", FilterOperator.EQ, data);
    }

    public KWFolderActivityListGetRequest setSearch(String search)
    {
        return addQueryParam("search", FilterOperator.EQ, search);
    }

    public KWFolderActivityListGetRequest setStartDate(String startDate)
    {
        return addQueryParam("startDate", FilterOperator.EQ, startDate);
    }

    public KWFolderActivityListGetRequest setTopParentId(String tParentId)
    {
        return addQueryParam("topParentId", FilterOperator.EQ, tParentId);
    }

    public KWFolderActivityListGetRequest setTransactionId(String tId)
    {
        return addQueryParam("transactionId", FilterOperator.EQ, tId);
    }

    public KWFolderActivityListGetRequest setType(EventType data)
    {
        return addQueryParam("type", FilterOperator.EQ, data);
    }

    public KWFolderActivityListGetRequest setWith(QueryParam data)
    {
        return addQueryParam("with", FilterOperator.EQ, data);
    }
}
