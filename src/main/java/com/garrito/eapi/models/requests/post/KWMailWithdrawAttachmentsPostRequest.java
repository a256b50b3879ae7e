/*
 * Builds the request that withdraws attachments from one mail. The mail id goes into the endpoint
 * as mail_id, the attachment ids go into the query under id with IN, and the API version goes into
 * a header.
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
 * Withdraws the given attachments of a mail.
 */
public final class KWMailWithdrawAttachmentsPostRequest extends KWBaseRequestModel<KWMailWithdrawAttachmentsPostRequest> {

    @Override
    public void fillAvailableQueryParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        // IN lets several attachment ids travel under the single name id, and it matches the IN
        // that setAttachmentIdIn uses.
        bindExtensions(bindExtensions, "id", IN);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "mail_id", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    public KWMailWithdrawAttachmentsPostRequest setMailId(final String mailId) {
        // The mail id fills the endpoint name mail_id, separate from the attachment ids in the
        // query.
        return addEndPointParam("mail_id", EQ, mailId);
    }

    public KWMailWithdrawAttachmentsPostRequest setAttachmentIdIn(final String ... ids) {
        // Varargs, so two ids are passed as one two-element array under id; no arguments give an
        // empty array, which is passed on unchecked.
        return addQueryParam("id", IN, ids);
    }

    public KWMailWithdrawAttachmentsPostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException here, since value() is called on it directly.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
