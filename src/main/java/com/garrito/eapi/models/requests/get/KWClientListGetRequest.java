/*
 * Builds a request for listing clients, with paging, sorting, detail level and expansion
 * parameters plus filters on name and description. The setters store each value under a query name
 * together with an operator, and the fill methods declare which operators each name accepts.
 * "name" takes EQ through setName and CONTAINS through setNameContains, while "description" takes
 * only CONTAINS. The bindings in fillAvailableQueryParamExtensions must list every name and
 * operator pair the setters use.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.model.DetailLevel;
import api.model.QueryParam;
import api.model.SortSpec;
import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWClientListGetRequest extends KWBaseRequestModel<KWClientListGetRequest> {

    // Header parameters methods
    public KWClientListGetRequest setApiVersion(ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException at getValue().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }


    // Query parameters

    public KWClientListGetRequest setWith(QueryParam with) {
        return addQueryParam("with", FilterOperator.EQ, with);
    }

    public KWClientListGetRequest setMode(DetailLevel mode) {
        return addQueryParam("mode", FilterOperator.EQ, mode);
    }

    /**
     * The Integer is stored without a range check; offset below takes its value the same way.
     */
    public KWClientListGetRequest setLimit(Integer limit) {
        return addQueryParam("limit", FilterOperator.EQ, limit);
    }

    public KWClientListGetRequest setOffset(Integer offset) {
        return addQueryParam("offset", FilterOperator.EQ, offset);
    }

    public KWClientListGetRequest setOrderBy(SortSpec orderBy) {
        return addQueryParam("orderBy", FilterOperator.EQ, orderBy);
    }

    /**
     * The name of a client, can be "contains" and "equal to"
     */
    public KWClientListGetRequest setName(final String name) {
        return addQueryParam("name", FilterOperator.EQ, name);
    }

    /**
     * This uses the same "name" key as setName but with CONTAINS. That is why "name" is bound with
     * both operators below.
     */
    public KWClientListGetRequest setNameContains(final String nameToSearch) {
        return addQueryParam("name", FilterOperator.CONTAINS, nameToSearch);
    }

    /**
     * The description of a client, can only be "contains" operator
     */
    public KWClientListGetRequest setDescriptionContains(final String descriptionToSearch) {
        // CONTAINS is the only operator bound for "description", so this class has no EQ setter
        // for it.
        return addQueryParam("description", FilterOperator.CONTAINS, descriptionToSearch);
    }

    // --------------------------------------------------------------------------------------------- //

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> availableParamExtensions) {
        bindExtensions(availableParamExtensions, "with", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "mode", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "limit", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "offset", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "orderBy", FilterOperator.EQ);
        bindExtensions(availableParamExtensions, "description", FilterOperator.CONTAINS);
        // Both operators are listed here, matching the two setters that write "name".
        bindExtensions(availableParamExtensions, "name", FilterOperator.EQ, FilterOperator.CONTAINS);
    }
}
