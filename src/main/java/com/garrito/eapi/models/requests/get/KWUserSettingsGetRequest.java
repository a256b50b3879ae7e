/*
 * Builds a GET request for a user's settings: the user id goes in as the endpoint parameter id and
 * the version as a header, each with EQ. The endpoint and header fill overrides bind exactly those
 * two names.
 */
package com.garrito.eapi.models.requests.get;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWUserSettingsGetRequest extends KWBaseRequestModel<KWUserSettingsGetRequest> {

    public KWUserSettingsGetRequest setApiVersion(final ApiVersion value) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, value.getValue());
    }

    public KWUserSettingsGetRequest setUserId(final String value) {
        // The id String is passed on as given; a null here is not checked in this class.
        return addEndPointParam("id", FilterOperator.EQ, value);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> mapParamExts) {
        bindExtensions(mapParamExts, "X-Garrito-Version", FilterOperator.EQ);
    }
}
