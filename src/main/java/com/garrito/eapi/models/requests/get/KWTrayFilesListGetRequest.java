/*
 * Builds a paged, sortable GET request for tray file listings. Setters record the version header
 * and query parameters; limit, offset, orderBy and with take EQ only, while parentId and objectId
 * each have an EQ setter for one value and an IN setter for several. The query fill override binds
 * exactly these name and operator pairs, with the two-operator names last.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.QueryParam;
import api.model.SortSpec;

import java.util.EnumSet;
import java.util.Map;

public final class KWTrayFilesListGetRequest extends KWBaseRequestModel<KWTrayFilesListGetRequest> {

    public KWTrayFilesListGetRequest setApiVersion(final ApiVersion value) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWTrayFilesListGetRequest setLimit(final Integer value) {
        return addQueryParam("limit", FilterOperator.EQ, value);
    }

    public KWTrayFilesListGetRequest setObjectId(final Integer value) {
        return addQueryParam("objectId", FilterOperator.EQ, value);
    }

    public KWTrayFilesListGetRequest setObjectIdIn(final Integer... values) {
        // Casting the Integer array to Object[] hands over the whole array of ids; calling with no
        // arguments gives an empty array.
        return addQueryParam("objectId", FilterOperator.IN, (Object[]) values);
    }

    public KWTrayFilesListGetRequest setOffset(final Integer value) {
        return addQueryParam("offset", FilterOperator.EQ, value);
    }

    public KWTrayFilesListGetRequest setOrderBy(final SortSpec value) {
        return addQueryParam("orderBy", FilterOperator.EQ, value);
    }

    public KWTrayFilesListGetRequest setParentId(final Integer value) {
        // Shares the name parentId with setParentIdIn but uses EQ, so the two are told apart only
        // by operator.
        return addQueryParam("parentId", FilterOperator.EQ, value);
    }

    public KWTrayFilesListGetRequest setParentIdIn(final Integer... values) {
        return addQueryParam("parentId", FilterOperator.IN, (Object[]) values);
    }

    public KWTrayFilesListGetRequest setWith(final QueryParam value) {
        return addQueryParam("with", FilterOperator.EQ, value);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "with", FilterOperator.EQ);
        bindExtensions(mapParamExts, "limit", FilterOperator.EQ);
        bindExtensions(mapParamExts, "offset", FilterOperator.EQ);
        bindExtensions(mapParamExts, "orderBy", FilterOperator.EQ);

        // Both EQ and IN are bound here because each of these names has one setter for each
        // operator.
        bindExtensions(mapParamExts, "parentId", FilterOperator.EQ, FilterOperator.IN);
        bindExtensions(mapParamExts, "objectId", FilterOperator.EQ, FilterOperator.IN);
    }
}
