/*
 * Builds the request that creates a folder under a parent. The parent id goes into the endpoint,
 * and the new folder's name, description and settings go into the body. An optional with value
 * goes into the query and the API version into a header, and every setter adds its value under the
 * matching bound name with EQ.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;
import api.model.QueryParam;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Add new folder
 */
public final class KWFolderPostRequest extends KWBaseRequestModel<KWFolderPostRequest> {

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        // The with value is a QueryParam object rather than a string; how it is written into the
        // query is left to addQueryParam.
        bindExtensions(bindExtensions, "with", EQ);
    }

    @Override
    public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "secure", EQ);
        bindExtensions(bindExtensions, "fileLifetime", EQ);
        bindExtensions(bindExtensions, "expire", EQ);
        bindExtensions(bindExtensions, "syncable", EQ);
        bindExtensions(bindExtensions, "description", EQ);
        bindExtensions(bindExtensions, "name", EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "parent_id", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    public KWFolderPostRequest setDescription(final String description) {
        return addBodyParam("description", EQ, description);
    }

    /**
     * Boolean wrapper, so null can be passed; how a null is sent is left to addBodyParam.
     */
    public KWFolderPostRequest setSecure(final Boolean isSecure) {
        return addBodyParam("secure", EQ, isSecure);
    }

    /**
     * expire is a String while fileLifetime is an Integer; neither is parsed or checked here, so
     * the caller supplies the exact form that is sent.
     */
    public KWFolderPostRequest setExpire(final String expiry) {
        return addBodyParam("expire", EQ, expiry);
    }

    public KWFolderPostRequest setFileLifetime(final Integer lifeTime) {
        return addBodyParam("fileLifetime", EQ, lifeTime);
    }

    public KWFolderPostRequest setName(final String name) {
        return addBodyParam("name", EQ, name);
    }

    public KWFolderPostRequest setSyncable(final Boolean syncable) {
        return addBodyParam("syncable", EQ, syncable);
    }

    /**
     * The parent id goes into the endpoint name parent_id, not the body, so it selects where the
     * folder is created.
     */
    public KWFolderPostRequest setParentFolderId(final String parentFolderId) {
        return addEndPointParam("parent_id", EQ, parentFolderId);
    }

    public KWFolderPostRequest setWith(final QueryParam with) {
        return addQueryParam("with", EQ, with);
    }

    public KWFolderPostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException here, since value() is called on it directly.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
