/*
 * Builds the request that sends a mail with files. Recipients, subject, body, attached files and
 * delivery options all go into the body, and the API version goes into a header. The body binder
 * lists nineteen names, each with EQ, and each setter below adds one of them, so a caller
 * assembles the mail by chaining setters. List fields are varargs passed to a four-argument
 * addBodyParam whose boolean argument is true for returnReceipts and false for the other lists.
 */
package com.garrito.eapi.models.requests.post;

import com.garrito.eapi.models.base.KWBaseRequestModel;
import com.garrito.eapi.models.responsemodel.enums.MailType;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

import static api.core.request.params.FilterOperator.EQ;

/**
 * Overrides no endpoint or query binder, so every setter writes either a body field or the version
 * header.
 */
public final class KWMailSendFilePostRequest extends KWBaseRequestModel<KWMailSendFilePostRequest> {

    /**
     * The setters use these literals verbatim; renaming only one side leaves a setter adding a
     * name that is not bound here.
     */
    @Override
    public void fillAvailableBodyParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "parentEmailId", EQ);
        bindExtensions(bindExtensions, "type", EQ);
        bindExtensions(bindExtensions, "returnReceipts", EQ);
        bindExtensions(bindExtensions, "isSelfReturnReceipt", EQ);
        bindExtensions(bindExtensions, "uploading", EQ);
        bindExtensions(bindExtensions, "secureBody", EQ);
        bindExtensions(bindExtensions, "includeFingerprint", EQ);
        bindExtensions(bindExtensions, "selfCopy", EQ);
        bindExtensions(bindExtensions, "watermark", EQ);
        bindExtensions(bindExtensions, "preview", EQ);
        bindExtensions(bindExtensions, "draft", EQ);
        bindExtensions(bindExtensions, "expire", EQ);
        bindExtensions(bindExtensions, "acl", EQ);
        bindExtensions(bindExtensions, "body", EQ);
        bindExtensions(bindExtensions, "subject", EQ);
        bindExtensions(bindExtensions, "files", EQ);
        bindExtensions(bindExtensions, "bcc", EQ);
        bindExtensions(bindExtensions, "cc", EQ);
        bindExtensions(bindExtensions, "to", EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(final Map<String, EnumSet<FilterOperator>> bindExtensions) {
        bindExtensions(bindExtensions, "X-Garrito-Version", EQ);
    }

    public KWMailSendFilePostRequest setParentEmailId(final String parentEmailId) {
        return addBodyParam("parentEmailId", EQ, parentEmailId);
    }

    /**
     * The MailType value is passed as the enum itself, unlike setApiVersion, which passes
     * version.value(); how it is turned into text is left to addBodyParam.
     */
    public KWMailSendFilePostRequest setType(final MailType type) {
        return addBodyParam("type", EQ, type);
    }

    public KWMailSendFilePostRequest setReturnReceipts(final String... returnReceipts) {
        // Passes true as the second argument, where setFiles, setBcc, setCc and setTo pass false;
        // the flag is chosen per field, so any new list setter must pick it on purpose.
        return addBodyParam("returnReceipts", true, EQ, returnReceipts);
    }

    public KWMailSendFilePostRequest setIsSelfReturnReceipt(final Boolean isSelfReturnReceipt) {
        // Like the other Boolean flags here, this takes the wrapper type, so null can be passed
        // and is handed to addBodyParam as is.
        return addBodyParam("isSelfReturnReceipt", EQ, isSelfReturnReceipt);
    }

    public KWMailSendFilePostRequest setUploading(final Boolean uploading) {
        return addBodyParam("uploading", EQ, uploading);
    }

    public KWMailSendFilePostRequest setSecureBody(final Boolean secureBody) {
        return addBodyParam("secureBody", EQ, secureBody);
    }

    public KWMailSendFilePostRequest setIncludeFingerprint(final Boolean includeFingerprint) {
        return addBodyParam("includeFingerprint", EQ, includeFingerprint);
    }

    public KWMailSendFilePostRequest setSelfCopy(final Boolean selfCopy) {
        return addBodyParam("selfCopy", EQ, selfCopy);
    }

    /**
     * watermark takes a String, not a Boolean like the neighbouring flags, so its value is sent as
     * given rather than as true or false.
     */
    public KWMailSendFilePostRequest setWatermark(final String watermark) {
        return addBodyParam("watermark", EQ, watermark);
    }

    public KWMailSendFilePostRequest setPreview(final Boolean preview) {
        return addBodyParam("preview", EQ, preview);
    }

    public KWMailSendFilePostRequest setDraft(final Boolean draft) {
        return addBodyParam("draft", EQ, draft);
    }

    /**
     * expire is a plain String and is not parsed or checked here.
     */
    public KWMailSendFilePostRequest setExpire(final String expire) {
        return addBodyParam("expire", EQ, expire);
    }

    public KWMailSendFilePostRequest setAcl(final String acl) {
        return addBodyParam("acl", EQ, acl);
    }

    public KWMailSendFilePostRequest setBody(final String body) {
        return addBodyParam("body", EQ, body);
    }

    public KWMailSendFilePostRequest setSubject(final String subject) {
        return addBodyParam("subject", EQ, subject);
    }

    public KWMailSendFilePostRequest setFiles(final String... files) {
        // A call with no arguments passes an empty array, which is not rejected here.
        return addBodyParam("files", false, EQ, files);
    }

    public KWMailSendFilePostRequest setBcc(final String... bcc) {
        return addBodyParam("bcc", false, EQ, bcc);
    }

    public KWMailSendFilePostRequest setCc(final String... cc) {
        return addBodyParam("cc", false, EQ, cc);
    }

    public KWMailSendFilePostRequest setTo(final String... to) {
        // to, cc and bcc each take any number of values as one array; setTo with two values sends
        // both together under to.
        return addBodyParam("to", false, EQ, to);
    }

    public KWMailSendFilePostRequest setApiVersion(final ApiVersion version) {
        // A null version throws NullPointerException at value() before the header is added.
        return addHeaderParam("X-Garrito-Version", EQ, version.value());
    }
}
