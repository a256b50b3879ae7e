/*
 * Builds the parameter set for listing one file's activity. The file is named through the endpoint
 * parameter file_id, the version travels in a header, and fourteen query names are declared, all
 * with equality only. Each setter adds one value under a bound name and returns the request so
 * calls chain. Date bounds are expressed as the separate names startDate and endDate rather than
 * as range operators on a single name.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.EventType;
import api.model.Scope;
import api.model.SortSpec;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

/**
 * Request model class for all the parameters that are available in this specific API request
 */

public final class KWFileActivityListGetRequest extends KWBaseRequestModel<KWFileActivityListGetRequest>
{
     /**
      * The endpoint name here is file_id, whereas the folder, comment and file requests alongside
      * use id. setFileId must use this exact string.
      */
     @Override
     public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "file_id", FilterOperator.EQ);
     }

     @Override
     public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "X-Garrito-Version", FilterOperator.EQ);
     }

     /**
      * All fourteen query names are bound with EQ only, so every setter in this class uses EQ.
      * Unlike created and modified in the other requests, there are no GT or LT variants here.
      */
     @Override
     public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "mode",             FilterOperator.EQ);
          bindExtensions(params, "with",             FilterOperator.EQ);
          bindExtensions(params, "limit",            FilterOperator.EQ);
          bindExtensions(params, "offset",           FilterOperator.EQ);
          bindExtensions(params, "orderBy",          FilterOperator.EQ);
          bindExtensions(params, "groupActivities",  FilterOperator.EQ);
          bindExtensions(params, "topParentId",      FilterOperator.EQ);
          bindExtensions(params, "transactionId",    FilterOperator.EQ);
          bindExtensions(params, "type",             FilterOperator.EQ);
          bindExtensions(params, "search",           FilterOperator.EQ);
          bindExtensions(params, "filter",           FilterOperator.EQ);
          bindExtensions(params, "endDate",          FilterOperator.EQ);
          bindExtensions(params, "startDate",        FilterOperator.EQ);
          bindExtensions(params, "noDayBack",        FilterOperator.EQ);
     }

     /**
      * A null apiVersion throws a NullPointerException at getValue() before the header is added.
      */
     public KWFileActivityListGetRequest setApiVersion(ApiVersion apiVersion)
     {
          return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
     }

     /**
      * startDate and endDate are plain Strings passed unchanged under two distinct names, so
      * either bound can be given alone.
      */
     public KWFileActivityListGetRequest setEndDate(String endDate)
     {
          return addQueryParam("endDate", FilterOperator.EQ, endDate);
     }

     public KWFileActivityListGetRequest setFileId(String fileId)
     {
          return addEndPointParam("file_id", FilterOperator.EQ, fileId);
     }

     /**
      * filter takes a Scope object and type takes an EventType, each passed as the model object
      * itself.
      */
     public KWFileActivityListGetRequest setFilter(Scope filter)
     {
          return addQueryParam("filter", FilterOperator.EQ, filter);
     }

     /**
      * groupActivities takes a String rather than a Boolean, and it is passed as given.
      */
     public KWFileActivityListGetRequest setGroupActivities(String groupActivities)
     {
          return addQueryParam("groupActivities", FilterOperator.EQ, groupActivities);
     }

     public KWFileActivityListGetRequest setLimit(Integer limit)
     {
          return addQueryParam("limit", FilterOperator.EQ, limit);
     }

     public KWFileActivityListGetRequest setMode(DetailLevel mode)
     {
          return addQueryParam("mode", FilterOperator.EQ, mode);
     }

     /**
      * The parameter dayback is sent under the name noDayBack. The method name and the wire name
      * differ only in case.
      */
     public KWFileActivityListGetRequest setNoDayBack(Integer dayback)
     {
          return addQueryParam("noDayBack", FilterOperator.EQ, dayback);
     }

     public KWFileActivityListGetRequest setOffset(Integer offset)
     {
          return addQueryParam("offset", FilterOperator.EQ, offset);
     }

     public KWFileActivityListGetRequest setOrderBy(SortSpec orderBy)
     {
          return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
     }

     public KWFileActivityListGetRequest setSearch(String search)
     {
          return addQueryParam("search", FilterOperator.EQ, search);
     }

     public KWFileActivityListGetRequest setStartDate(String startDate)
     {
          return addQueryParam("startDate", FilterOperator.EQ, startDate);
     }

     /**
      * topParentId and transactionId are String identifiers added with EQ.
      */
     public KWFileActivityListGetRequest setTopParentId(String topParentId)
     {
          return addQueryParam("topParentId", FilterOperator.EQ, topParentId);
     }

     public KWFileActivityListGetRequest setTransactionId(String transactionId)
     {
          return addQueryParam("transactionId", FilterOperator.EQ, transactionId);
     }

     public KWFileActivityListGetRequest setType(EventType type)
     {
          return addQueryParam("type", FilterOperator.EQ, type);
     }

     /**
      * with takes a QueryParam object and adds it as an EQ value.
      */
     public KWFileActivityListGetRequest setWith(QueryParam queryParam)
     {
          return addQueryParam("with", FilterOperator.EQ, queryParam);
     }
}
