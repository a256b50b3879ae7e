/*
 * Builds a GET request that lists the comments of one folder, whose id goes in the "id" endpoint
 * parameter. The fill methods declare the accepted names and operators: paging and detail names
 * allow equality, comment text allows contains, and created and modified allow equality or
 * comparison. userId and parentId allow one value or a list. Each setter adds one declared name
 * and operator pair through a base-class add method and returns the result typed as this class, so
 * setters chain.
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
 * The class names itself as the type argument so the inherited add methods return this type for
 * chaining.
 */
public final class KWFolderCommentListGetRequest
    extends KWBaseRequestModel<KWFolderCommentListGetRequest>
{
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> params)
    {
        // setFolderId adds the folder id under this "id" name, not "folder_id".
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
        bindExtensions(params, "with", FilterOperator.EQ);
        bindExtensions(params, "mode", FilterOperator.EQ);
        bindExtensions(params, "limit", FilterOperator.EQ);
        bindExtensions(params, "offset", FilterOperator.EQ);
        bindExtensions(params, "orderBy", FilterOperator.EQ);
        // contents allows only CONTAINS, so its one setter, setContentsContains, does a substring
        // match on comment text.
        bindExtensions(params, "contents", FilterOperator.CONTAINS);
        // modified and created each have five setters, one per operator bound here, e.g.
        // setModifiedGte(a).setModifiedLt(b) for a window between a and b.
        bindExtensions(params, "modified", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(params, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(params, "userId", FilterOperator.EQ , FilterOperator.IN);
        // parentId, like userId, takes one value with EQ through setParentId or several with IN
        // through setParentIdIn.
        bindExtensions(params, "parentId", FilterOperator.EQ, FilterOperator.IN);
    }
    public KWFolderCommentListGetRequest setApiVersion(ApiVersion version)
    {
        // getValue() is called first, so passing null throws a NullPointerException before any
        // header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, version.getValue());
    }

    public KWFolderCommentListGetRequest setContentsContains(String data)
    {
        return addQueryParam("contents", FilterOperator.CONTAINS, data);
    }

    public KWFolderCommentListGetRequest setCreated(String data)
    {
        return addQueryParam("created", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setCreatedGt(String data)
    {
        return addQueryParam("created", FilterOperator.GT, data);
    }

    public KWFolderCommentListGetRequest setCreatedGte(String data)
    {
        return addQueryParam("created", FilterOperator.GTE, data);
    }

    public KWFolderCommentListGetRequest setCreatedLt(String data)
    {
        return addQueryParam("created", FilterOperator.LT, data);
    }

    public KWFolderCommentListGetRequest setCreatedLte(String data)
    {
        return addQueryParam("created", FilterOperator.LTE, data);
    }

    public KWFolderCommentListGetRequest setFolderId(String data)
    {
        return addEndPointParam("id", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setLimit(Integer data)
    {
        return addQueryParam("limit", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setMode(DetailLevel data)
    {
        return addQueryParam("mode", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setModified(String data)
    {
        return addQueryParam("modified", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setModifiedGt(String data)
    {
        return addQueryParam("modified", FilterOperator.GT, data);
    }

    public KWFolderCommentListGetRequest setModifiedGte(String data)
    {
        return addQueryParam("modified", FilterOperator.GTE, data);
    }

    public KWFolderCommentListGetRequest setModifiedLt(String data)
    {
        return addQueryParam("modified", FilterOperator.LT, data);
    }

    public KWFolderCommentListGetRequest setModifiedLte(String data)
    {
        return addQueryParam("modified", FilterOperator.LTE, data);
    }

    public KWFolderCommentListGetRequest setOffset(Integer data)
    {
        return addQueryParam("offset", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setOrderBy(SortSpec data)
    {
        return addQueryParam("orderBy", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setParentId(String data)
    {
        return addQueryParam("parentId", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setParentIdIn(String... data)
    {
        // The varargs reach addQueryParam as one String array; calling with no arguments passes an
        // empty array.
        return addQueryParam("parentId", FilterOperator.IN, data);
    }

    public KWFolderCommentListGetRequest setUserId(String data)
    {
        return addQueryParam("userId", FilterOperator.EQ, data);
    }

    public KWFolderCommentListGetRequest setUserIdIn(String... data)
    {
        return addQueryParam("userId", FilterOperator.IN, data);
    }

    public KWFolderCommentListGetRequest setWith(QueryParam data)
    {
        return addQueryParam("with", FilterOperator.EQ, data);
    }
}
