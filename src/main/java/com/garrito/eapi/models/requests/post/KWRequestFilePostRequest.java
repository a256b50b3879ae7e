/*
 * Collects the inputs for one request as named parameters in three groups: one endpoint value,
 * nine body fields and one version header. Each fill override registers the names its group
 * accepts, each with the EQ operator only. Each setter stores one value under one of those names
 * through the base model. Setters return this class's own type, so calls can be chained in any
 * order before the request is sent.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

public final class KWRequestFilePostRequest extends KWBaseRequestModel<KWRequestFilePostRequest> {
    /**
     * Registers the nine body names that the setters below write to. A renamed key has to change
     * here and in its setter together, or the two will no longer match.
     */
    @Override
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> map) {
        bindExtensions(map, "secureBody", FilterOperator.EQ);
        bindExtensions(map, "files", FilterOperator.EQ);
        bindExtensions(map, "actionId", FilterOperator.EQ);
        bindExtensions(map, "requireAuth", FilterOperator.EQ);
        bindExtensions(map, "count", FilterOperator.EQ);
        bindExtensions(map, "expire", FilterOperator.EQ);
        bindExtensions(map, "body", FilterOperator.EQ);
        bindExtensions(map, "subject", FilterOperator.EQ);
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
    public KWRequestFilePostRequest setFolderId(final String folderId) {
        // The folder id is stored as the endpoint parameter "id", the one name the endpoint fill
        // override registers.
        return addEndPointParam("id", FilterOperator.EQ, folderId);
    }
    // Body Parameters:
    public KWRequestFilePostRequest setFiles(final String... files) {
        // Setters that take arrays use an addBodyParam overload with an extra false flag. A call
        // with no arguments passes an empty array, not null.
        return addBodyParam("files", false, FilterOperator.EQ, files);
    }
    public KWRequestFilePostRequest setTo(final String... to) {
        return addBodyParam("to", false, FilterOperator.EQ, to);
    }
    public KWRequestFilePostRequest setSubject(final String subject) {
        return addBodyParam("subject", FilterOperator.EQ, subject);
    }
    public KWRequestFilePostRequest setBody(final String body) {
        return addBodyParam("body", FilterOperator.EQ, body);
    }
    public KWRequestFilePostRequest setExpire(final String expire) {
        return addBodyParam("expire", FilterOperator.EQ, expire);
    }
    public KWRequestFilePostRequest setActionId(final Integer actionId) {
        // Integer and Boolean are boxed types, so a null is passed on to addBodyParam unchanged.
        return addBodyParam("actionId", FilterOperator.EQ, actionId);
    }
    public KWRequestFilePostRequest setRequireAuth(final Boolean requireAuth) {
        return addBodyParam("requireAuth", FilterOperator.EQ, requireAuth);
    }
    public KWRequestFilePostRequest setCount(final Integer count) {
        return addBodyParam("count", FilterOperator.EQ, count);
    }
    public KWRequestFilePostRequest setSecureBody(final Boolean secureBody) {
        return addBodyParam("secureBody", FilterOperator.EQ, secureBody);
    }
    // Headers:
    public KWRequestFilePostRequest setApiVersion(final ApiVersion apiVersion) {
        // getValue() is called here, so a null apiVersion throws NullPointerException before any
        // header is added.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, apiVersion.getValue());
    }
}
