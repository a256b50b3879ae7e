/*
 * Builds a GET search request over users that records a search term, a cookie, mode, with and the
 * version header, all with EQ. The query fill override binds the four query names to EQ, matching
 * the setters one for one.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.DetailLevel;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

public final class KWUsersLdapSearchGetRequest extends KWBaseRequestModel<KWUsersLdapSearchGetRequest> {
    public KWUsersLdapSearchGetRequest setApiVersion(final ApiVersion value) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWUsersLdapSearchGetRequest setCookie(final String value) {
        // The cookie String is passed through as given; this class neither builds nor reads it.
        return addQueryParam("cookie", FilterOperator.EQ, value);
    }

    public KWUsersLdapSearchGetRequest setMode(final DetailLevel value) {
        return addQueryParam("mode", FilterOperator.EQ, value);
    }

    public KWUsersLdapSearchGetRequest setUserNameOrEmail(final String value) {
        // The setter's name differs from the wire name: the term goes under the query name value,
        // which is the name bound below.
        return addQueryParam("value", FilterOperator.EQ, value);
    }

    public KWUsersLdapSearchGetRequest setWith(final QueryParam value) {
        return addQueryParam("with", FilterOperator.EQ, value);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "with", FilterOperator.EQ);
        bindExtensions(mapParamExts, "mode", FilterOperator.EQ);
        bindExtensions(mapParamExts, "cookie", FilterOperator.EQ);
        bindExtensions(mapParamExts, "value", FilterOperator.EQ);
    }
}
