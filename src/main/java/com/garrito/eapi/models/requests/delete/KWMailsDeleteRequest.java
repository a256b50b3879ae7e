/*
 * Request model that sends a list of mail ids as query key "emailId" with IN, plus the version
 * header with EQ, and binds just those pairs in its fill overrides.
 */
package com.garrito.eapi.models.requests.delete;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * API delete set of mails request.
 */
public final class KWMailsDeleteRequest extends KWBaseRequestModel<KWMailsDeleteRequest> {

    /**
     * Uses key "emailId", not "id"; the query fill override must bind the same key. No arguments
     * give an empty array.
     */
    public KWMailsDeleteRequest setEmailIdIn(String... emailIdArray) {
        return addQueryParam("emailId", FilterOperator.IN, emailIdArray);
    }

    public KWMailsDeleteRequest setApiVersion(ApiVersion apiVersion) {
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }

    @Override
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "emailId", FilterOperator.IN);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> param) {
        bindExtensions(param, "X-Garrito-Version", FilterOperator.EQ);
    }
}
