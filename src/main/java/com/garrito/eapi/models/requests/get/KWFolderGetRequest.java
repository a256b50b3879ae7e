/*
 * Builds a GET request for a single folder. It accepts only the "id" endpoint parameter, the
 * version header, and the "with" and "mode" query parameters, each with equality alone. The
 * setters add these through base-class methods and return this class's type, so they chain.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWFolderGetRequest
    extends KWBaseRequestModel<KWFolderGetRequest>
{
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> params)
    {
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
    }

    public KWFolderGetRequest setApiVersion(ApiVersion data)
    {
        // A null ApiVersion throws a NullPointerException here, because getValue() is called
        // before the header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, data.getValue());
    }

    public KWFolderGetRequest setFolderId(String folderId)
    {
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }

    public KWFolderGetRequest setMode(DetailLevel data)
    {
        return addQueryParam("mode", FilterOperator.EQ, data);
    }

    public KWFolderGetRequest setWith(QueryParam data)
    {
        return addQueryParam("with", FilterOperator.EQ, data);
    }
}
