/*
 * Builds the parameter set for listing a file's comments. The file is named by the endpoint
 * parameter id, the version travels in a header, and ten query names cover paging, sorting, text
 * search, date ranges and user or parent filters. Each setter adds one value under a bound name
 * with one operator and returns the request so calls chain. The setters' names and operators match
 * the bindings one for one.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.SortSpec;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

/**
 * Request model class for all the parameters that are available in this specific API request
 */

public final class KWFileCommentListGetRequest extends KWBaseRequestModel<KWFileCommentListGetRequest>
{
     /**
      * The file id is bound as the endpoint name id, unlike the activity request's file_id.
      */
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

     /**
      * contents is bound with CONTAINS alone, so it has only a substring setter. modified and
      * created accept EQ and the four range operators. userId and parentId accept EQ and IN.
      */
     @Override
     public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "with",      FilterOperator.EQ);
          bindExtensions(params, "mode",      FilterOperator.EQ);
          bindExtensions(params, "limit",     FilterOperator.EQ);
          bindExtensions(params, "offset",    FilterOperator.EQ);
          bindExtensions(params, "orderBy",   FilterOperator.EQ);
          bindExtensions(params, "contents",  FilterOperator.CONTAINS);
          bindExtensions(params, "modified",  FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
          bindExtensions(params, "created",   FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
          bindExtensions(params, "userId",    FilterOperator.EQ, FilterOperator.IN);
          bindExtensions(params, "parentId",  FilterOperator.EQ, FilterOperator.IN);
     }

     /**
      * A null apiVersion throws a NullPointerException on getValue().
      */
     public KWFileCommentListGetRequest setApiVersion(ApiVersion apiVersion)
     {
          return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
     }

     public KWFileCommentListGetRequest setContentsContains(String contents)
     {
          return addQueryParam("contents", FilterOperator.CONTAINS, contents);
     }

     public KWFileCommentListGetRequest setCreated(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.EQ, createdDateTime);
     }

     public KWFileCommentListGetRequest setCreatedGt(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.GT, createdDateTime);
     }

     public KWFileCommentListGetRequest setCreatedGte(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.GTE, createdDateTime);
     }

     public KWFileCommentListGetRequest setCreatedLt(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.LT, createdDateTime);
     }

     public KWFileCommentListGetRequest setCreatedLte(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.LTE, createdDateTime);
     }

     /**
      * Adds the file id as the path parameter id. The method says file, but the wire name is id.
      */
     public KWFileCommentListGetRequest setFileId(String fileId)
     {
          return addEndPointParam("id", FilterOperator.EQ, fileId);
     }

     public KWFileCommentListGetRequest setLimit(Integer limit)
     {
          return addQueryParam("limit", FilterOperator.EQ, limit);
     }

     public KWFileCommentListGetRequest setMode(DetailLevel mode)
     {
          return addQueryParam("mode", FilterOperator.EQ, mode);
     }

     public KWFileCommentListGetRequest setModified(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.EQ, updatedOn);
     }

     public KWFileCommentListGetRequest setModifiedGt(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.GT, updatedOn);
     }

     public KWFileCommentListGetRequest setModifiedGte(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.GTE, updatedOn);
     }

     public KWFileCommentListGetRequest setModifiedLt(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.LT, updatedOn);
     }

     public KWFileCommentListGetRequest setModifiedLte(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.LTE, updatedOn);
     }

     public KWFileCommentListGetRequest setOffset(Integer offset)
     {
          return addQueryParam("offset", FilterOperator.EQ, offset);
     }

     public KWFileCommentListGetRequest setOrderBy(SortSpec orderBy)
     {
          return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
     }

     /**
      * parentId takes a String here, whereas the favorite list request takes an Integer for the
      * same name.
      */
     public KWFileCommentListGetRequest setParentId(String parentId)
     {
          return addQueryParam("parentId", FilterOperator.EQ, parentId);
     }

     /**
      * Passes the String varargs array as one IN value. A call with no arguments passes an empty
      * array.
      */
     public KWFileCommentListGetRequest setParentIdIn(String... parentId)
     {
          return addQueryParam("parentId", FilterOperator.IN, parentId);
     }

     public KWFileCommentListGetRequest setUserId(String userId)
     {
          return addQueryParam("userId", FilterOperator.EQ, userId);
     }

     public KWFileCommentListGetRequest setUserIdIn(String... userId)
     {
          return addQueryParam("userId", FilterOperator.IN, userId);
     }

     /**
      * with takes a QueryParam object and adds it as an EQ value.
      */
     public KWFileCommentListGetRequest setWith(QueryParam queryParams)
     {
          return addQueryParam("with", FilterOperator.EQ, queryParams);
     }
}
