/*
 * Builds the parameters for a GET request that lists the members of one file, given by the id
 * endpoint slot. Query settings cover expansion (with), detail (mode), paging (limit, offset),
 * ordering, and filters on role, group and user ids, each of which takes one id with EQ or several
 * with IN. The fill methods declare those names and operators, and every setter hands a name, an
 * operator and a value to the base model's add methods and returns this type so calls chain.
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

public final class KWFileMemberListGetRequest extends KWBaseRequestModel<KWFileMemberListGetRequest> {


    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableExtensions) {
        KWBaseRequestModel.bindExtensions(availableExtensions, "with",   FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "mode",   FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "limit",  FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "offset", FilterOperator.EQ);
        KWBaseRequestModel.bindExtensions(availableExtensions, "orderBy", FilterOperator.EQ);
        // roleId, groupId and userId each accept EQ and IN; for each name the single-value setter
        // passes EQ and the varargs setter passes IN.
        KWBaseRequestModel.bindExtensions(availableExtensions, "roleId", FilterOperator.EQ, FilterOperator.IN);
        KWBaseRequestModel.bindExtensions(availableExtensions, "groupId", FilterOperator.EQ, FilterOperator.IN);
        KWBaseRequestModel.bindExtensions(availableExtensions, "userId", FilterOperator.EQ, FilterOperator.IN);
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
    public KWFileMemberListGetRequest setWith(QueryParam param) {
        return addQueryParam("with", FilterOperator.EQ, param);
    }

    public KWFileMemberListGetRequest setMode(DetailLevel level) {
        return addQueryParam("mode", FilterOperator.EQ, level);
    }

    /**
     * Constrains the result to having no more than limit number of elements.
     */
    public KWFileMemberListGetRequest setLimit(Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    /**
     * Offsets the result by the specfied number of entries.
     */
    public KWFileMemberListGetRequest setOffset(Integer limit) {
        return addQueryParam("offset", FilterOperator.EQ, limit);
    }

    public KWFileMemberListGetRequest setOrderBy(SortSpec attribute) {
        return addQueryParam("orderBy", FilterOperator.EQ, attribute);
    }


    /**
     * The file id goes into the endpoint slot named id, not the query, matching the binding in
     * fillAvailableEndPointParamExtensions.
     */
    public KWFileMemberListGetRequest setFileId(String fileId) {
        return addEndPointParam("id", FilterOperator.EQ, fileId);
    }

    public KWFileMemberListGetRequest setUserId(String userId) {
        return addQueryParam("userId", FilterOperator.EQ, userId);
    }

    /**
     * The varargs array itself is the value, so setUserIdIn("a", "b") hands a two-element String
     * array to addQueryParam with IN, and a call with no arguments passes an empty array.
     */
    public KWFileMemberListGetRequest setUserIdIn(String... userId) {
        return addQueryParam("userId", FilterOperator.IN, userId);
    }

    public KWFileMemberListGetRequest setGroupId(String groupId) {
        return addQueryParam("groupId", FilterOperator.EQ, groupId);
    }

    public KWFileMemberListGetRequest setGroupIdIn(String... groupId) {
        return addQueryParam("groupId", FilterOperator.IN, groupId);
    }

    public KWFileMemberListGetRequest setRoleId(String roleId) {
        return addQueryParam("roleId", FilterOperator.EQ, roleId);
    }
    public KWFileMemberListGetRequest setRoleIdIn(String... roleId) {
        return addQueryParam("roleId", FilterOperator.IN, roleId);
    }

    /**
     * getValue() is called on apiVersion, so a null argument throws NullPointerException before
     * the header is added.
     */
    public KWFileMemberListGetRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
