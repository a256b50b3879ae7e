/*
 * Builds a GET request that lists the children of one folder, identified by the "id" endpoint
 * parameter. The fill methods declare each accepted parameter name with its allowed filter
 * operators: date fields allow equality and the four comparisons, text fields allow contains, and
 * userId allows a list. There is one setter for each name and operator pair declared here. Each
 * setter hands its name, operator and value to a base-class add method and returns that result,
 * typed as this class, so calls chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;

import java.util.EnumSet;
import java.util.Map;

/**
 * The self type argument makes the add methods return KWFolderChildrenGetRequest, so the setters
 * can return their result unchanged.
 */
public final class KWFolderChildrenGetRequest
    extends KWBaseRequestModel<KWFolderChildrenGetRequest>
{
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> params)
    {
        // setFolderId adds its value under this same "id" name.
        bindExtensions(params, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> params)
    {
        bindExtensions(params, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> params)
    {
        bindExtensions(params, "mode", FilterOperator.EQ);
        bindExtensions(params, "with", FilterOperator.EQ);
        bindExtensions(params, "locate_id", FilterOperator.EQ);
        bindExtensions(params, "limit", FilterOperator.EQ);
        bindExtensions(params, "offset", FilterOperator.EQ);
        bindExtensions(params, "orderBy", FilterOperator.EQ);
        // The five operators bound for expire, and below for modified and created, are matched by
        // five setters each: the plain one for EQ and the Gt, Gte, Lt and Lte variants.
        bindExtensions(params, "expire", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        // description is bound to CONTAINS only, so it has a single setDescriptionContains setter
        // and no exact-match setter.
        bindExtensions(params, "description", FilterOperator.CONTAINS);
        bindExtensions(params, "deleted", FilterOperator.EQ);
        bindExtensions(params, "modified", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(params, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        // userId takes EQ for one id through setUserId or IN for several through setUserIdIn.
        bindExtensions(params, "userId", FilterOperator.EQ, FilterOperator.IN);
        // name has two setters: setName for an exact match and setNameContains for a substring
        // match.
        bindExtensions(params, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
    }

    public KWFolderChildrenGetRequest setApiVersion(ApiVersion apiVersion)
    {
        // A null apiVersion throws a NullPointerException here, because getValue() runs before the
        // add call.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    public KWFolderChildrenGetRequest setCreated(String data)
    {
        return addQueryParam("created", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setCreatedGt(String data)
    {
        // A range on the same field takes two calls, e.g. setCreatedGte(start).setCreatedLt(end);
        // each pairs "created" with its own operator.
        return addQueryParam("created", FilterOperator.GT, data);
    }

    public KWFolderChildrenGetRequest setCreatedGte(String data)
    {
        return addQueryParam("created", FilterOperator.GTE, data);
    }

    public KWFolderChildrenGetRequest setCreatedLt(String data)
    {
        return addQueryParam("created", FilterOperator.LT, data);
    }

    public KWFolderChildrenGetRequest setCreatedLte(String data)
    {
        return addQueryParam("created", FilterOperator.LTE, data);
    }

    public KWFolderChildrenGetRequest setDeleted(Boolean data)
    {
        return addQueryParam("deleted", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setDescriptionContains(String data)
    {
        return addQueryParam("description", FilterOperator.CONTAINS, data);
    }

    public KWFolderChildrenGetRequest setExpire(String data)
    {
        return addQueryParam("expire", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setExpireGt(String data)
    {
        return addQueryParam("expire", FilterOperator.GT, data);
    }

    public KWFolderChildrenGetRequest setExpireGte(String data)
    {
        return addQueryParam("expire", FilterOperator.GTE, data);
    }

    public KWFolderChildrenGetRequest setExpireLt(String data)
    {
        return addQueryParam("expire", FilterOperator.LT, data);
    }

    public KWFolderChildrenGetRequest setExpireLte(String data)
    {
        return addQueryParam("expire", FilterOperator.LTE, data);
    }

    public KWFolderChildrenGetRequest setFolderId(String data)
    {
        return addEndPointParam("id", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setLimit(Integer data)
    {
        return addQueryParam("limit", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setLocateId(Integer data)
    {
        // Unlike the string ids in the other setters, locate_id takes an Integer.
        return addQueryParam("locate_id", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setMode(DetailLevel data)
    {
        return addQueryParam("mode", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setModified(String data)
    {
        return addQueryParam("modified", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setModifiedGt(String data)
    {
        return addQueryParam("modified", FilterOperator.GT, data);
    }

    public KWFolderChildrenGetRequest setModifiedGte(String data)
    {
        return addQueryParam("modified", FilterOperator.GTE, data);
    }

    public KWFolderChildrenGetRequest setModifiedLt(String data)
    {
        return addQueryParam("modified", FilterOperator.LT, data);
    }

    public KWFolderChildrenGetRequest setModifiedLte(String data)
    {
        return addQueryParam("modified", FilterOperator.LTE, data);
    }

    public KWFolderChildrenGetRequest setName(String data)
    {
        return addQueryParam("name", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setNameContains(String data)
    {
        return addQueryParam("name", FilterOperator.CONTAINS, data);
    }

    public KWFolderChildrenGetRequest setOffset(Integer data)
    {
        return addQueryParam("offset", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setOrderBy(SortSpec data)
    {
        return addQueryParam("orderBy", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setUserId(String data)
    {
        return addQueryParam("userId", FilterOperator.EQ, data);
    }

    public KWFolderChildrenGetRequest setUserIdIn(String... data)
    {
        // The varargs are passed as one String array; calling with no arguments passes an empty
        // array, not null.
        return addQueryParam("userId", FilterOperator.IN, data);
    }

    public KWFolderChildrenGetRequest setWith(QueryParam data)
    {
        return addQueryParam("with", FilterOperator.EQ, data);
    }
}
