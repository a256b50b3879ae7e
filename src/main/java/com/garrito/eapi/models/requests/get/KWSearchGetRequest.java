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
 * Search request with the given filter parameters.
 */
@SuppressWarnings("WeakerAccess")
public final class KWSearchGetRequest extends KWBaseRequestModel<KWSearchGetRequest> {
    /**
     * Only the version header is bound here. Every other input to this request is a query
     * parameter.
     */
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "X-Garrito-Version", FilterOperator.EQ);
    }
    /**
     * Each setter below sends one name with one operator, and that pair must appear here. Adding a
     * filter means adding both the binding and the setter.
     */
    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "with", FilterOperator.EQ);
        bindExtensions(exts, "mode", FilterOperator.EQ);
        bindExtensions(exts, "limit", FilterOperator.EQ);
        bindExtensions(exts, "offset", FilterOperator.EQ);
        bindExtensions(exts, "orderBy", FilterOperator.EQ);
        // searchFilter and searchType accept only EQ, and their String values are passed on
        // unchecked.
        bindExtensions(exts, "searchFilter", FilterOperator.EQ);
        bindExtensions(exts, "searchType", FilterOperator.EQ);
        // Text fields take EQ, CONTAINS and STARTS_WITH, while ordered fields take EQ and the four
        // comparisons. Each operator has its own setter.
        bindExtensions(exts, "email_type", FilterOperator.EQ, FilterOperator.CONTAINS, FilterOperator.STARTS_WITH);
        bindExtensions(exts, "file_type", FilterOperator.EQ, FilterOperator.CONTAINS, FilterOperator.STARTS_WITH);
        // A size range takes two calls. For example, setFilesizeGte(1024) and setFilesizeLt(4096)
        // together select sizes from 1024 up to, but not including, 4096.
        bindExtensions(exts, "filesize", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        // locked is bound with the same comparison operators as the date fields, and its setters
        // take a String.
        bindExtensions(exts, "locked", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(exts, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(exts, "modified", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(exts, "user", FilterOperator.EQ, FilterOperator.CONTAINS, FilterOperator.STARTS_WITH);
        bindExtensions(exts, "description", FilterOperator.EQ, FilterOperator.CONTAINS, FilterOperator.STARTS_WITH);
        bindExtensions(exts, "content", FilterOperator.EQ, FilterOperator.CONTAINS, FilterOperator.STARTS_WITH);
        // objectId accepts only EQ, so it has no range, contains or prefix form.
        bindExtensions(exts, "objectId", FilterOperator.EQ);
    }

    // setApiVersion, API version sent in the X-Garrito-Version header.
    public KWSearchGetRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is called on the argument, so a null apiVersion throws NullPointerException
        // before the header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
    // setWith, Include additional entities with the same request.
    public KWSearchGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }
    // setMode, The level of detail to use for the returned objects.
    public KWSearchGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }
    // setLimit, Maximum number of objects to return.
    public KWSearchGetRequest setLimit(Integer limit) {
        // limit and offset are passed on without any range check in this class.
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }
    // setOffset, Index in the entire collection to start the returned page of objects.
    public KWSearchGetRequest setOffset(Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }
    // setOrderBy, Sort order of the returned objects.
    public KWSearchGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }
    // setSearchFilter, Search filter type
    public KWSearchGetRequest setSearchFilter(String searchFilter) {
        return addQueryParam("searchFilter", FilterOperator.EQ, searchFilter);
    }
    // setSearchType, Search type
    public KWSearchGetRequest setSearchType(String searchType) {
        return addQueryParam("searchType", FilterOperator.EQ, searchType);
    }
    // setEmailType, Get emails with type like
    public KWSearchGetRequest setEmailType(String emailType) {
        return addQueryParam("email_type", FilterOperator.EQ, emailType);
    }
    // setEmailTypeContains, Get emails with type like
    public KWSearchGetRequest setEmailTypeContains(String emailType) {
        return addQueryParam("email_type", FilterOperator.CONTAINS, emailType);
    }
    // setEmailTypeStartsWith, Get emails with type like
    public KWSearchGetRequest setEmailTypeStartsWith(String emailType) {
        return addQueryParam("email_type", FilterOperator.STARTS_WITH, emailType);
    }
    // setFileType, Get objects with file type like
    public KWSearchGetRequest setFileType(String fileType) {
        return addQueryParam("file_type", FilterOperator.EQ, fileType);
    }
    // setFileTypeContains, Get objects with file type like
    public KWSearchGetRequest setFileTypeContains(String fileType) {
        return addQueryParam("file_type", FilterOperator.CONTAINS, fileType);
    }
    // setFileTypeStartsWith, Get objects with file type like
    public KWSearchGetRequest setFileTypeStartsWith(String fileType) {
        return addQueryParam("file_type", FilterOperator.STARTS_WITH, fileType);
    }
    // setFilesize, Get objects with size
    public KWSearchGetRequest setFilesize(Integer filesize) {
        // Because the parameter is an Integer, a size filter cannot go above 2147483647 through
        // these setters.
        return addQueryParam("filesize", FilterOperator.EQ, filesize);
    }
    // setFilesizeGt, Get objects with size
    public KWSearchGetRequest setFilesizeGt(Integer filesize) {
        return addQueryParam("filesize", FilterOperator.GT, filesize);
    }
    // setFilesizeGte, Get objects with size
    public KWSearchGetRequest setFilesizeGte(Integer filesize) {
        return addQueryParam("filesize", FilterOperator.GTE, filesize);
    }
    // setFilesizeLt, Get objects with size
    public KWSearchGetRequest setFilesizeLt(Integer filesize) {
        return addQueryParam("filesize", FilterOperator.LT, filesize);
    }
    // setFilesizeLte, Get objects with size
    public KWSearchGetRequest setFilesizeLte(Integer filesize) {
        return addQueryParam("filesize", FilterOperator.LTE, filesize);
    }
    // setLocked, Get objects with locked
    public KWSearchGetRequest setLocked(String locked) {
        // The locked value gets no parsing or format check here and is passed as given.
        return addQueryParam("locked", FilterOperator.EQ, locked);
    }
    // setLockedGt, Get objects with locked
    public KWSearchGetRequest setLockedGt(String locked) {
        return addQueryParam("locked", FilterOperator.GT, locked);
    }
    // setLockedGte, Get objects with locked
    public KWSearchGetRequest setLockedGte(String locked) {
        return addQueryParam("locked", FilterOperator.GTE, locked);
    }
    // setLockedLt, Get objects with locked
    public KWSearchGetRequest setLockedLt(String locked) {
        return addQueryParam("locked", FilterOperator.LT, locked);
    }
    // setLockedLte, Get objects with locked
    public KWSearchGetRequest setLockedLte(String locked) {
        return addQueryParam("locked", FilterOperator.LTE, locked);
    }
    // setCreated, Get objects with created
    public KWSearchGetRequest setCreated(String created) {
        // Date filters are Strings passed as given. A range such as setCreatedGte plus
        // setCreatedLt needs both calls on the same request.
        return addQueryParam("created", FilterOperator.EQ, created);
    }
    // setCreatedGt, Get objects with created
    public KWSearchGetRequest setCreatedGt(String created) {
        return addQueryParam("created", FilterOperator.GT, created);
    }
    // setCreatedGte, Get objects with created
    public KWSearchGetRequest setCreatedGte(String created) {
        return addQueryParam("created", FilterOperator.GTE, created);
    }
    // setCreatedLt, Get objects with created
    public KWSearchGetRequest setCreatedLt(String created) {
        return addQueryParam("created", FilterOperator.LT, created);
    }
    // setCreatedLte, Get objects with created
    public KWSearchGetRequest setCreatedLte(String created) {
        return addQueryParam("created", FilterOperator.LTE, created);
    }
    // setModified, Get objects with modified
    public KWSearchGetRequest setModified(String modified) {
        return addQueryParam("modified", FilterOperator.EQ, modified);
    }
    // setModifiedGt, Get objects with modified
    public KWSearchGetRequest setModifiedGt(String modified) {
        return addQueryParam("modified", FilterOperator.GT, modified);
    }
    // setModifiedGte, Get objects with modified
    public KWSearchGetRequest setModifiedGte(String modified) {
        return addQueryParam("modified", FilterOperator.GTE, modified);
    }
    // setModifiedLt, Get objects with modified
    public KWSearchGetRequest setModifiedLt(String modified) {
        return addQueryParam("modified", FilterOperator.LT, modified);
    }
    // setModifiedLte, Get objects with modified
    public KWSearchGetRequest setModifiedLte(String modified) {
        return addQueryParam("modified", FilterOperator.LTE, modified);
    }
    // setUser, Get objects with user like
    public KWSearchGetRequest setUser(String user) {
        return addQueryParam("user", FilterOperator.EQ, user);
    }
    // setUserContains, Get objects with user like
    public KWSearchGetRequest setUserContains(String user) {
        return addQueryParam("user", FilterOperator.CONTAINS, user);
    }
    // setUserStartsWith, Get objects with user like
    public KWSearchGetRequest setUserStartsWith(String user) {
        return addQueryParam("user", FilterOperator.STARTS_WITH, user);
    }
    // setDescription, Get objects with description like
    public KWSearchGetRequest setDescription(String description) {
        return addQueryParam("description", FilterOperator.EQ, description);
    }
    // setDescriptionContains, Get objects with description like
    public KWSearchGetRequest setDescriptionContains(String description) {
        return addQueryParam("description", FilterOperator.CONTAINS, description);
    }
    // setDescriptionStartsWith, Get objects with description like
    public KWSearchGetRequest setDescriptionStartsWith(String description) {
        return addQueryParam("description", FilterOperator.STARTS_WITH, description);
    }
    // setContent, Filter by object content
    public KWSearchGetRequest setContent(String content) {
        return addQueryParam("content", FilterOperator.EQ, content);
    }
    // setContentContains, Filter by object content
    public KWSearchGetRequest setContentContains(String content) {
        return addQueryParam("content", FilterOperator.CONTAINS, content);
    }
    // setContentStartsWith, Filter by object content
    public KWSearchGetRequest setContentStartsWith(String content) {
        return addQueryParam("content", FilterOperator.STARTS_WITH, content);
    }
    // setObjectId, Match object by ID
    public KWSearchGetRequest setObjectId(Integer objectId) {
        // objectId is an Integer query filter, unlike the String endpoint id used by the
        // single-role and profile-user requests.
        return addQueryParam("objectId", FilterOperator.EQ, objectId);
    }
}
