/*
 * Builds the request that saves chosen attachments of one mail into a folder. It binds names in
 * all four places: mail_id in the endpoint, the attachment ids in the query under id with IN,
 * destinationFolderId in the body, and the version in a header. Each setter adds its value under
 * the matching bound name and operator.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;
import static api.core.request.params.FilterOperator.IN;

/**
 * Saves the given mail attachments to a destination folder.
 */
public final class KWMailttachmentSavePostRequest extends KWBaseRequestModel<KWMailttachmentSavePostRequest> {

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        // Only this query name uses IN; the other names use EQ because each carries one value.
        bindExtensions(bindExtensions, "id", IN);
    }

    @Override
    public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "destinationFolderId", EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "mail_id", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    public KWMailttachmentSavePostRequest setDestinationFolderId(final String destinationFolderId) {
        // The target folder goes in the body while the mail goes in the endpoint, so the two ids
        // are not interchangeable.
        return addBodyParam("destinationFolderId", EQ, destinationFolderId);
    }

    public KWMailttachmentSavePostRequest setMailId(final String mailId) {
        return addEndPointParam("mail_id", EQ, mailId);
    }

    public KWMailttachmentSavePostRequest setIdIn(final String ... ids) {
        // setIdIn("a1", "a2") passes a two-element array under id with IN; a call with no
        // arguments passes an empty array unchecked.
        return addQueryParam("id", IN, ids);
    }

    public KWMailttachmentSavePostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException at value() before the header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
