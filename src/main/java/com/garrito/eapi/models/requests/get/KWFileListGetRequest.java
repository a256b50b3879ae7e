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
 * Request model for listing files in a parent folder. The parent folder is an endpoint parameter,
 * the filters and paging values are query parameters, and the API version is a header. Every
 * setter returns this object, so calls can be chained.
 */
public final class KWFileListGetRequest extends KWBaseRequestModel<KWFileListGetRequest> {


    /**
     * Declares which operators each query name accepts. Each setter below uses one of these name
     * and operator pairs, so a new setter needs a matching entry here.
     */
    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "with",      FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "mode",      FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "locate_id", FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "limit",     FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "offset",    FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "orderBy",   FilterOperator.EQ);
        // The date fields take EQ plus the four ordering comparisons, and each operator has its
        // own setter below.
        KWBaseRequestModel.bindExtensions(availableExtensions, "expire",    FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        KWBaseRequestModel.bindExtensions(availableExtensions, "modified",  FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        KWBaseRequestModel.bindExtensions(availableExtensions, "created",   FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        KWBaseRequestModel.bindExtensions(availableExtensions, "deleted",   FilterOperator.EQ);
        // userId accepts EQ and IN, matching setUserId and setUserIdIn. name accepts EQ and
        // CONTAINS, matching setName and setNameContains.
        KWBaseRequestModel.bindExtensions(availableExtensions, "userId",    FilterOperator.EQ, FilterOperator.IN);
        KWBaseRequestModel.bindExtensions(availableExtensions, "name",      FilterOperator.EQ, FilterOperator.CONTAINS);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        // parent_id is bound as an endpoint parameter, not as a query filter, and
        // setParentFolderId is the only setter that fills it.
        KWBaseRequestModel.bindExtensions(availableExtensions, "parent_id", FilterOperator.EQ);
    }


    /**
     * Attribute to specify the set of associated object types to return.
     */
    public KWFileListGetRequest setWith(QueryParam param) {
        return addQueryParam("with", FilterOperator.EQ, param);
    }

    public KWFileListGetRequest setMode(DetailLevel level) {
        return addQueryParam("mode", FilterOperator.EQ, level);
    }

    /**
     * Object id to locate the pagination.
     */
    public KWFileListGetRequest setLocateId(Integer locateId) {
        // locate_id uses an underscore while most other query names are camel case. The key must
        // match the binding above exactly.
        return addQueryParam("locate_id", FilterOperator.EQ, locateId);
    }

    /**
     * Maximum number of objects in the results.
     */
    public KWFileListGetRequest setLimit(Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    /**
     * Offset into the total number of objects to be returned in the results.
     */
    public KWFileListGetRequest setOffset(Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    /**
     *{@link SortSpec} class describes sorting specification for objects. The combination of field and direction values define the sorting specification.
     */
    public KWFileListGetRequest setOrderBy(SortSpec spec) {
        return addQueryParam("orderBy", FilterOperator.EQ, spec);
    }

    /**
     * Id of the file parent
     */
    public KWFileListGetRequest setParentFolderId(String parentFolderId) {
        // This is an endpoint parameter, unlike the filters around it. Its name must match the
        // "parent_id" entry bound above.
        return addEndPointParam("parent_id", FilterOperator.EQ, parentFolderId);
    }

    /**
     *  Set to true if deleted to return, false otherwise.
     */
    public KWFileListGetRequest setDeleted(Boolean isDeleted) {
        return addQueryParam("deleted", FilterOperator.EQ, isDeleted);
    }

    /**
     * User id to filter the result.
     */
    public KWFileListGetRequest setUserId(String userId) {
        return addQueryParam("userId", FilterOperator.EQ, userId);
    }

    /**
     * User id to filter the result.
     */
    public KWFileListGetRequest setUserIdIn(String... userId) {
        // This is a varargs call, so calling it with no arguments passes an empty array. The whole
        // array is handed over as one value under IN.
        return addQueryParam("userId", FilterOperator.IN, userId);
    }

    /**
     * Name to filter the result.
     */
    public KWFileListGetRequest setName(String name) {
        return addQueryParam("name", FilterOperator.EQ, name);
    }

    /**
     * Name to filter the result.
     */
    public KWFileListGetRequest setNameContains(String name) {
        // This uses the same name as setName but the CONTAINS operator, so the two pick different
        // operators on one field.
        return addQueryParam("name", FilterOperator.CONTAINS, name);
    }

    /**
     * Returned the list of file if their expire date matches the filtered parameter
     */
    public KWFileListGetRequest setExpire(String date) {
        // No parsing happens here; the date string reaches addQueryParam as given. The same holds
        // for every date setter below.
        return addQueryParam("expire", FilterOperator.EQ, date);
    }

    /**
     * Returned the list of file if their expire date  is greater than the filtered parameter
     */
    public KWFileListGetRequest setExpireGt(String date) {
        return addQueryParam("expire", FilterOperator.GT, date);
    }

    /**
     * Returned the list of file if their expire date is greater than or equal of the filtered parameter
     */
    public KWFileListGetRequest setExpireGte(String date) {
        return addQueryParam("expire", FilterOperator.GTE, date);
    }

    /**
     * Returned the list of file if their expire date  is Lower than the filtered parameter
     */
    public KWFileListGetRequest setExpireLt(String date) {
        return addQueryParam("expire", FilterOperator.LT, date);
    }

    /**
     * Returned the list of file if their expire date is Lower than or equal of the filtered parameter
     */
    public KWFileListGetRequest setExpireLte(String date) {
        return addQueryParam("expire", FilterOperator.LTE, date);
    }

    /**
     * Returned the list of file if their created date matches the filtered parameter
     */
    public KWFileListGetRequest setCreated(String date) {
        return addQueryParam("created", FilterOperator.EQ, date);
    }

    /**
     * Returned the list of file if their created date  is greater than the filtered parameter
     */
    public KWFileListGetRequest setCreatedGt(String date) {
        return addQueryParam("created", FilterOperator.GT, date);
    }

    /**
     * Returned the list of file if their created date is greater than or equal of the filtered parameter
     */
    public KWFileListGetRequest setCreatedGte(String date) {
        return addQueryParam("created", FilterOperator.GTE, date);
    }

    /**
     * Returned the list of file if their created date  is Lower than the filtered parameter
     */
    public KWFileListGetRequest setCreatedLt(String date) {
        return addQueryParam("created", FilterOperator.LT, date);
    }

    /**
     * Returned the list of file if their created date is Lower than or equal of the filtered parameter
     */
    public KWFileListGetRequest setCreatedLte(String date) {
        return addQueryParam("created", FilterOperator.LTE, date);
    }

    /**
     * Returned the list of file if their modified date matches the filtered parameter
     */
    public KWFileListGetRequest setModified(String date) {
        return addQueryParam("modified", FilterOperator.EQ, date);
    }

    /**
     * Returned the list of file if their modified date  is greater than the filtered parameter
     */
    public KWFileListGetRequest setModifiedGt(String date) {
        return addQueryParam("modified", FilterOperator.GT, date);
    }

    /**
     * Returned the list of file if their modified date is greater than or equal of the filtered parameter
     */
    public KWFileListGetRequest setModifiedGte(String date) {
        return addQueryParam("modified", FilterOperator.GTE, date);
    }

    /**
     * Returned the list of file if their modified date  is Lower than the filtered parameter
     */
    public KWFileListGetRequest setModifiedLt(String date) {
        return addQueryParam("modified", FilterOperator.LT, date);
    }

    /**
     * Returned the list of file if their modified date is Lower than or equal of the filtered parameter
     */
    public KWFileListGetRequest setModifiedLte(String date) {
        return addQueryParam("modified", FilterOperator.LTE, date);
    }

    public KWFileListGetRequest setApiVersion(ApiVersion apiVersion) {
        // apiVersion is dereferenced, so passing null throws NullPointerException before any
        // header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

}
