/*
 * Gathers the values for sending a message: an endpoint "id", recipient lists, subject, body and a
 * secureBody flag, plus a version header. The fill overrides declare every accepted name with EQ.
 * The setters then store values under those same names and return this type, so calls can be
 * chained.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWSendMessagePostRequest extends KWBaseRequestModel<KWSendMessagePostRequest> {
    /**
     * Registers six body names, one for each body setter below.
     */
    @Override
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "secureBody", FilterOperator.EQ);
        bindExtensions(map, "body", FilterOperator.EQ);
        bindExtensions(map, "subject", FilterOperator.EQ);
        bindExtensions(map, "bcc", FilterOperator.EQ);
        bindExtensions(map, "cc", FilterOperator.EQ);
        bindExtensions(map, "to", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "X-Garrito-Version", FilterOperator.EQ);
    }

    // End point parameters :
    public KWSendMessagePostRequest setFolderId(final String folderId) {
        // The folder id fills the endpoint slot "id", which is declared in the endpoint fill
        // override.
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }
    // Body Parameters:
    public KWSendMessagePostRequest setTo(final String... to) {
        // to, cc and bcc each take a varargs list and use the overload with the false flag.
        // Passing no addresses gives an empty array.
        return addBodyParam("to", false, FilterOperator.EQ, to);
    }
    public KWSendMessagePostRequest setCc(final String... cc) {
        return addBodyParam("cc", false, FilterOperator.EQ, cc);
    }
    public KWSendMessagePostRequest setBcc(final String... bcc) {
        return addBodyParam("bcc", false, FilterOperator.EQ, bcc);
    }
    public KWSendMessagePostRequest setSubject(final String subject) {
        return addBodyParam("subject", FilterOperator.EQ, subject);
    }
    public KWSendMessagePostRequest setBody(final String body) {
        return addBodyParam("body", FilterOperator.EQ, body);
    }
    public KWSendMessagePostRequest setSecureBody(final Boolean secureBody) {
        return addBodyParam("secureBody", FilterOperator.EQ, secureBody);
    }
    // Headers:
    public KWSendMessagePostRequest setApiVersion(final ApiVersion apiVersion) {
        // A null apiVersion throws NullPointerException at getValue().
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
