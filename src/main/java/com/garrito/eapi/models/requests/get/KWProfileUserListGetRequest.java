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
 * Request for the list of users assigned to a profile.
 */
@SuppressWarnings("WeakerAccess")
public final class KWProfileUserListGetRequest extends KWBaseRequestModel<KWProfileUserListGetRequest> {
    /**
     * id is an endpoint parameter and is kept apart from the query filters bound below. setId
     * fills it rather than adding a filter.
     */
    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "id", FilterOperator.EQ);
    }
    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        bindExtensions(exts, "X-Garrito-Version", FilterOperator.EQ);
    }
    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> exts) {
        // Every setter in this class passes a name and operator that are bound here. Keep the two
        // lists in step when adding a filter.
        bindExtensions(exts, "with", FilterOperator.EQ);
        bindExtensions(exts, "mode", FilterOperator.EQ);
        bindExtensions(exts, "locate_id", FilterOperator.EQ);
        bindExtensions(exts, "limit", FilterOperator.EQ);
        bindExtensions(exts, "offset", FilterOperator.EQ);
        bindExtensions(exts, "orderBy", FilterOperator.EQ);
        // created takes EQ and four comparison operators, each with its own setter. A date range
        // needs two calls, for example setCreatedGte and then setCreatedLt.
        bindExtensions(exts, "created", FilterOperator.EQ, FilterOperator.GT, FilterOperator.GTE, FilterOperator.LT, FilterOperator.LTE);
        bindExtensions(exts, "verified", FilterOperator.EQ);
        bindExtensions(exts, "active", FilterOperator.EQ);
        bindExtensions(exts, "deleted", FilterOperator.EQ);
        // name and email each take EQ and CONTAINS under a single key. Only the operator tells the
        // two forms apart.
        bindExtensions(exts, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
        bindExtensions(exts, "email", FilterOperator.EQ, FilterOperator.CONTAINS);
    }

    // setApiVersion, API version sent in the X-Garrito-Version header.
    public KWProfileUserListGetRequest setApiVersion(ApiVersion apiVersion) {
        // getValue() is called on the argument, so a null apiVersion throws NullPointerException.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
    // setWith, Include additional entities with the same request.
    public KWProfileUserListGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }
    // setMode, The level of detail to use for the returned objects.
    public KWProfileUserListGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }
    // setLocateId, id of an object to locate within the returned pages
    public KWProfileUserListGetRequest setLocateId(Integer locateId) {
        // locate_id is bound separately from limit and offset. The integer is passed on with no
        // check here.
        return addQueryParam("locate_id", FilterOperator.EQ, locateId);
    }
    // setLimit, Maximum number of objects to return.
    public KWProfileUserListGetRequest setLimit(Integer limit) {
        // This class does no range check on limit or offset, so a negative value is not rejected
        // here.
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }
    // setOffset, Index in the entire collection to start the returned page of objects.
    public KWProfileUserListGetRequest setOffset(Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }
    // setOrderBy, Sort order of the returned objects.
    public KWProfileUserListGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }
    // setCreated, filter profiles by user's created date
    public KWProfileUserListGetRequest setCreated(String created) {
        // The date is a plain String with no parsing or format check, so it is sent in whatever
        // form the caller gives.
        return addQueryParam("created", FilterOperator.EQ, created);
    }
    // setCreatedGt, filter profiles by user's created date
    public KWProfileUserListGetRequest setCreatedGt(String created) {
        return addQueryParam("created", FilterOperator.GT, created);
    }
    // setCreatedGte, filter profiles by user's created date
    public KWProfileUserListGetRequest setCreatedGte(String created) {
        return addQueryParam("created", FilterOperator.GTE, created);
    }
    // setCreatedLt, filter profiles by user's created date
    public KWProfileUserListGetRequest setCreatedLt(String created) {
        return addQueryParam("created", FilterOperator.LT, created);
    }
    // setCreatedLte, filter profiles by user's created date
    public KWProfileUserListGetRequest setCreatedLte(String created) {
        return addQueryParam("created", FilterOperator.LTE, created);
    }
    // setVerified, filter profiles by user's verified
    public KWProfileUserListGetRequest setVerified(Boolean verified) {
        return addQueryParam("verified", FilterOperator.EQ, verified);
    }
    // setActive, filter profiles by user's active
    public KWProfileUserListGetRequest setActive(Boolean active) {
        return addQueryParam("active", FilterOperator.EQ, active);
    }
    // setDeleted, filter profiles by user's deleted
    public KWProfileUserListGetRequest setDeleted(Boolean deleted) {
        return addQueryParam("deleted", FilterOperator.EQ, deleted);
    }
    // setName, filter profiles by user's name
    public KWProfileUserListGetRequest setName(String name) {
        return addQueryParam("name", FilterOperator.EQ, name);
    }
    // setNameContains, filter profiles by user's name
    public KWProfileUserListGetRequest setNameContains(String name) {
        return addQueryParam("name", FilterOperator.CONTAINS, name);
    }
    // setEmail, filter profiles by user's email
    public KWProfileUserListGetRequest setEmail(String email) {
        return addQueryParam("email", FilterOperator.EQ, email);
    }
    // setEmailContains, filter profiles by user's email
    public KWProfileUserListGetRequest setEmailContains(String email) {
        return addQueryParam("email", FilterOperator.CONTAINS, email);
    }
    // setId, The unique id of the requested object.
    public KWProfileUserListGetRequest setId(String id) {
        // This fills the endpoint key id bound above. Unlike the query setters in this class, it
        // does not add a filter.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }
}
