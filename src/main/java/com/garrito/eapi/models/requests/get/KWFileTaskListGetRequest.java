/*
 * Builds the parameters for a GET request that lists the tasks of one file, whose id fills the id
 * endpoint slot. Query settings cover expansion, detail mode, paging, ordering, status, text
 * search on contents, id filters on user, assignee and parent, and date filters on created,
 * modified and due. fillAvailableQueryParamExtensions declares which operators each name takes,
 * and every setter passes one name, one of those operators and its value to the base model,
 * returning this type so calls chain. Id filters come in EQ and IN pairs; date filters come in
 * sets of five, one per comparison operator.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class KWFileTaskListGetRequest extends KWBaseRequestModel<KWFileTaskListGetRequest> {


    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "with",      FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "mode",      FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "limit",     FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "offset",    FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "orderBy",   FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "status",    FilterOperator.EQ);
        // contents is bound only to CONTAINS, so setContentsContains is its single setter and
        // there is no exact-match form.
        KWBaseRequestModel.bindExtensions(availableExtensions, "contents",  FilterOperator.CONTAINS);
        // The three date names take EQ, GT, GTE, LT and LTE; the five setters for each differ only
        // in the operator they pass, so setDueGte(x) hands due, GTE and x to addQueryParam.
        KWBaseRequestModel.bindExtensions(availableExtensions, "modified",  FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        KWBaseRequestModel.bindExtensions(availableExtensions, "created",   FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        // Each id filter name takes EQ for one id or IN for several, paired below as a plain
        // setter and an In setter.
        KWBaseRequestModel.bindExtensions(availableExtensions, "userId",    FilterOperator.EQ, FilterOperator.IN);
        KWBaseRequestModel.bindExtensions(availableExtensions, "parentId",  FilterOperator.EQ, FilterOperator.IN);
        KWBaseRequestModel.bindExtensions(availableExtensions, "due",       FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        KWBaseRequestModel.bindExtensions(availableExtensions, "assigneeId",FilterOperator.EQ, FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "id", FilterOperator.EQ);
    }


    /**
     * Attribute to specify the set of associated object types to return.
     */
    public KWFileTaskListGetRequest setWith(QueryParam param) {
        return addQueryParam("with", FilterOperator.EQ, param);
    }

    public KWFileTaskListGetRequest setMode(DetailLevel level) {
        return addQueryParam("mode", FilterOperator.EQ, level);
    }

    /**
     * Constrains the result to having no more than limit number of elements.
     */
    public KWFileTaskListGetRequest setLimit(Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    /**
     * Offsets the result by the specfied number of entries.
     */
    public KWFileTaskListGetRequest setOffset(Integer limit) {
        return addQueryParam("offset", FilterOperator.EQ, limit);
    }

    public KWFileTaskListGetRequest setOrderBy(SortSpec attribute) {
        return addQueryParam("orderBy", FilterOperator.EQ, attribute);
    }

    /**
     * status is bound to EQ only yet takes a List of strings; the whole list is passed as one
     * value with EQ, and there is no IN variant.
     */
    public KWFileTaskListGetRequest setStatus(List<String> status) {
        return addQueryParam("status", FilterOperator.EQ, status);
    }

    public KWFileTaskListGetRequest setContentsContains(String contents) {
        return addQueryParam("contents", FilterOperator.CONTAINS, contents);
    }

    /**
     * The file id fills the id endpoint slot, not a query parameter.
     */
    public KWFileTaskListGetRequest setFileId(String contents) {
        return addEndPointParam("id", FilterOperator.EQ, contents);
    }

    public KWFileTaskListGetRequest setUserId(String userId) {
        return addQueryParam("userId", FilterOperator.EQ, userId);
    }

    /**
     * The varargs array is the value handed to addQueryParam with IN; setUserIdIn("a", "b") passes
     * a two-element String array, and a call with no arguments passes an empty one.
     */
    public KWFileTaskListGetRequest setUserIdIn(String... userId) {
        return addQueryParam("userId", FilterOperator.IN, userId);
    }

    /**
     * assigneeId is a query name separate from userId, though both setters take a user id string.
     */
    public KWFileTaskListGetRequest setAssigneeId(String userId) {
        return addQueryParam("assigneeId", FilterOperator.EQ, userId);
    }

    public KWFileTaskListGetRequest setAssigneeIdIn(String... userId) {
        return addQueryParam("assigneeId", FilterOperator.IN, userId);
    }

    /**
     * parentId is a query filter here, unlike the file id, which is an endpoint slot.
     */
    public KWFileTaskListGetRequest setParentId(String parentId) {
        return addQueryParam("parentId", FilterOperator.EQ, parentId);
    }

    public KWFileTaskListGetRequest setParentIdIn(String... parentId) {
        return addQueryParam("parentId", FilterOperator.IN, parentId);
    }

    /**
     * Dates are plain strings passed through unparsed; no format is checked in this class.
     */
    public KWFileTaskListGetRequest setCreated(String date) {
        return addQueryParam("created", FilterOperator.EQ, date);
    }

    public KWFileTaskListGetRequest setCreatedGt(String date) {
        return addQueryParam("created", FilterOperator.GT, date);
    }

    public KWFileTaskListGetRequest setCreatedGte(String date) {
        return addQueryParam("created", FilterOperator.GTE, date);
    }

    public KWFileTaskListGetRequest setCreatedLt(String date) {
        return addQueryParam("created", FilterOperator.LT, date);
    }

    public KWFileTaskListGetRequest setCreatedLte(String date) {
        return addQueryParam("created", FilterOperator.LTE, date);
    }

    public KWFileTaskListGetRequest setModified(String date) {
        return addQueryParam("modified", FilterOperator.EQ, date);
    }

    public KWFileTaskListGetRequest setModifiedGt(String date) {
        return addQueryParam("modified", FilterOperator.GT, date);
    }

    public KWFileTaskListGetRequest setModifiedGte(String date) {
        return addQueryParam("modified", FilterOperator.GTE, date);
    }

    public KWFileTaskListGetRequest setModifiedLt(String date) {
        return addQueryParam("modified", FilterOperator.LT, date);
    }

    public KWFileTaskListGetRequest setModifiedLte(String date) {
        return addQueryParam("modified", FilterOperator.LTE, date);
    }

    /**
     * due takes the same five operators as created and modified, as bound in
     * fillAvailableQueryParamExtensions.
     */
    public KWFileTaskListGetRequest setDue(String date) {
        return addQueryParam("due", FilterOperator.EQ, date);
    }

    public KWFileTaskListGetRequest setDueGt(String date) {
        return addQueryParam("due", FilterOperator.GT, date);
    }

    public KWFileTaskListGetRequest setDueGte(String date) {
        return addQueryParam("due", FilterOperator.GTE, date);
    }

    public KWFileTaskListGetRequest setDueLt(String date) {
        return addQueryParam("due", FilterOperator.LT, date);
    }

    public KWFileTaskListGetRequest setDueLte(String date) {
        return addQueryParam("due", FilterOperator.LTE, date);
    }

    /**
     * A null apiVersion throws NullPointerException at getValue() before the header is added.
     */
    public KWFileTaskListGetRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
