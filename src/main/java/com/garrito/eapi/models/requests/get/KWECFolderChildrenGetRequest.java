/*
 * Builds the parameter set for listing the children of one folder. The three fill methods declare
 * which names each location accepts, and with which operators: the endpoint path, the version
 * header and the query string. Each fluent setter adds one value under one of those names with one
 * operator and returns the request through the base class's self type, so calls chain, as in new
 * KWECFolderChildrenGetRequest().setFolderId(id).setLimit(50).setOffset(100). The name strings in
 * the setters must stay identical to the names bound in the fill methods, because nothing in this
 * class ties the two together.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;
import com.garrito.eapi.models.responsemodel.enums.ECFolderChildrenType;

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

public final class KWECFolderChildrenGetRequest extends KWBaseRequestModel<KWECFolderChildrenGetRequest>
{
     /**
      * The endpoint path takes a single parameter, id, with equality only, and setFolderId is the
      * setter that fills it.
      */
     @Override
     public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "id", FilterOperator.EQ);
     }

     /**
      * The version header is bound with EQ alone, matching the operator setApiVersion uses.
      */
     @Override
     public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "X-Garrito-Version", FilterOperator.EQ);
     }

     /**
      * Declares eleven query names. Paging, sorting, detail, type and deleted accept a single EQ
      * value. modified and created also accept the four range operators, and description and name
      * also accept CONTAINS. Every name and operator pair listed here has exactly one setter
      * below.
      */
     @Override
     public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> params)
     {
          bindExtensions(params, "mode",        FilterOperator.EQ);
          bindExtensions(params, "with",        FilterOperator.EQ);
          bindExtensions(params, "limit",       FilterOperator.EQ);
          bindExtensions(params, "offset",      FilterOperator.EQ);
          bindExtensions(params, "orderBy",     FilterOperator.EQ);
          bindExtensions(params, "type",        FilterOperator.EQ);
          bindExtensions(params, "deleted",     FilterOperator.EQ);
          bindExtensions(params, "modified",    FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
          bindExtensions(params, "created",     FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
          bindExtensions(params, "description", FilterOperator.EQ, FilterOperator.CONTAINS);
          bindExtensions(params, "name",        FilterOperator.EQ, FilterOperator.CONTAINS);
     }

     /**
      * Sends apiVersion.getValue() rather than the enum itself, so passing null throws a
      * NullPointerException before any header is added.
      */
     public KWECFolderChildrenGetRequest setApiVersion(ApiVersion apiVersion)
     {
          return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
     }

     public KWECFolderChildrenGetRequest setCreated(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.EQ, createdDateTime);
     }

     public KWECFolderChildrenGetRequest setCreatedGt(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.GT, createdDateTime);
     }

     public KWECFolderChildrenGetRequest setCreatedGte(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.GTE, createdDateTime);
     }

     public KWECFolderChildrenGetRequest setCreatedLt(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.LT, createdDateTime);
     }

     public KWECFolderChildrenGetRequest setCreatedLte(String createdDateTime)
     {
          return addQueryParam("created", FilterOperator.LTE, createdDateTime);
     }

     /**
      * Takes a boxed Boolean, so null can be passed through as the value instead of being rejected
      * here.
      */
     public KWECFolderChildrenGetRequest setDeleted(Boolean deleted)
     {
          return addQueryParam("deleted", FilterOperator.EQ, deleted);
     }

     public KWECFolderChildrenGetRequest setDescription(String description)
     {
          return addQueryParam("description", FilterOperator.EQ, description);
     }

     public KWECFolderChildrenGetRequest setDescriptionContains(String description)
     {
          return addQueryParam("description", FilterOperator.CONTAINS, description);
     }

     public KWECFolderChildrenGetRequest setFolderId(String folderId)
     {
          return addEndPointParam("id", FilterOperator.EQ, folderId);
     }

     /**
      * limit and offset are boxed Integers added with EQ. They are independent calls, so either
      * can be set without the other.
      */
     public KWECFolderChildrenGetRequest setLimit(Integer limit)
     {
          return addQueryParam("limit", FilterOperator.EQ, limit);
     }

     /**
      * mode, orderBy and with each take a typed model object (DetailLevel, SortSpec, QueryParam)
      * instead of a string, and each is added as an EQ query value.
      */
     public KWECFolderChildrenGetRequest setMode(DetailLevel mode)
     {
          return addQueryParam("mode", FilterOperator.EQ, mode);
     }

     public KWECFolderChildrenGetRequest setModified(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.EQ, updatedOn);
     }

     public KWECFolderChildrenGetRequest setModifiedGt(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.GT, updatedOn);
     }

     public KWECFolderChildrenGetRequest setModifiedGte(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.GTE, updatedOn);
     }

     public KWECFolderChildrenGetRequest setModifiedLt(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.LT, updatedOn);
     }

     public KWECFolderChildrenGetRequest setModifiedLte(String updatedOn)
     {
          return addQueryParam("modified", FilterOperator.LTE, updatedOn);
     }

     /**
      * name mirrors description: EQ for an exact value, CONTAINS for a substring.
      */
     public KWECFolderChildrenGetRequest setName(String name)
     {
          return addQueryParam("name", FilterOperator.EQ, name);
     }

     public KWECFolderChildrenGetRequest setNameContains(String name)
     {
          return addQueryParam("name", FilterOperator.CONTAINS, name);
     }

     public KWECFolderChildrenGetRequest setOffset(Integer offset)
     {
          return addQueryParam("offset", FilterOperator.EQ, offset);
     }

     public KWECFolderChildrenGetRequest setOrderBy(SortSpec orderBy)
     {
          return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
     }

     /**
      * Passes the ECFolderChildrenType enum object itself as the value of the type query name.
      */
     public KWECFolderChildrenGetRequest setType(ECFolderChildrenType ecFolderChildrenType)
     {
          return addQueryParam("type", FilterOperator.EQ, ecFolderChildrenType);
     }

     public KWECFolderChildrenGetRequest setWith(QueryParam queryParam)
     {
          return addQueryParam("with", FilterOperator.EQ, queryParam);
     }
}
