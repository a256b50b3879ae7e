/*
 * Collects the parameters of a mail update call. The body fill binds nineteen keys, the end point
 * fill binds "id", and the header fill binds the version, each with EQ only. Single-valued setters
 * call the three-argument addBodyParam. The list setters take String varargs and call a
 * four-argument overload with a boolean flag. Every setter returns this type, so a request is
 * built by chaining, for example setId(id).setTo(a, b).setSubject(s). Keys in setters must match
 * the bound keys exactly.
 */
package com.garrito.eapi.models.requests.put;

import com.garrito.eapi.models.base.KWBaseRequestModel;
import com.garrito.eapi.models.responsemodel.enums.MailType;

import api.core.request.params.ApiVersion;
import api.core.request.params.FilterOperator;

import java.util.EnumSet;
import java.util.Map;

/**
 * This class represents parameters accepted by the mail send file update api:
 * the mail id as end point parameter and the mail contents, recipients and options as body parameters.
 */
public final class KWMailSendFilePutRequest extends KWBaseRequestModel<KWMailSendFilePutRequest> {

    @Override
    public void fillAvailableBodyParamExtensions(Map<String,EnumSet<FilterOperator>> bodyParams){
        // Nineteen body keys are bound here, one for each of the nineteen body setters; only id
        // and the version header live outside the body.
        bindExtensions(bodyParams, "parentEmailId", FilterOperator.EQ);
        bindExtensions(bodyParams, "type", FilterOperator.EQ);
        bindExtensions(bodyParams, "returnReceipts", FilterOperator.EQ);
        bindExtensions(bodyParams, "isSelfReturnReceipt", FilterOperator.EQ);
        bindExtensions(bodyParams, "secureBody", FilterOperator.EQ);
        bindExtensions(bodyParams, "watermark", FilterOperator.EQ);
        bindExtensions(bodyParams, "preview", FilterOperator.EQ);
        bindExtensions(bodyParams, "draft", FilterOperator.EQ);
        bindExtensions(bodyParams, "expire", FilterOperator.EQ);
        bindExtensions(bodyParams, "acl", FilterOperator.EQ);
        bindExtensions(bodyParams, "body", FilterOperator.EQ);
        bindExtensions(bodyParams, "subject", FilterOperator.EQ);
        bindExtensions(bodyParams, "includeFingerprint", FilterOperator.EQ);
        bindExtensions(bodyParams, "selfCopy", FilterOperator.EQ);
        bindExtensions(bodyParams, "updateFid", FilterOperator.EQ);
        bindExtensions(bodyParams, "files", FilterOperator.EQ);
        bindExtensions(bodyParams, "bcc", FilterOperator.EQ);
        bindExtensions(bodyParams, "cc", FilterOperator.EQ);
        bindExtensions(bodyParams, "to", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableEndPointParamExtensions(Map<String,EnumSet<FilterOperator>> endPointParams){
        bindExtensions(endPointParams, "id", FilterOperator.EQ);
    }

    @Override
    public void fillAvailableHeaderParamExtensions(Map<String,EnumSet<FilterOperator>> headerParams){
        bindExtensions(headerParams, "X-Garrito-Version", FilterOperator.EQ);
    }

    public KWMailSendFilePutRequest setAcl(String acl) {
        return addBodyParam("acl", FilterOperator.EQ, acl);
    }

    public KWMailSendFilePutRequest setApiVersion(ApiVersion version) {
        // A null version throws NullPointerException when getHeaderValue is called.
        return addHeaderParam("X-Garrito-Version", FilterOperator.EQ, version.getHeaderValue());
    }

    public KWMailSendFilePutRequest setBcc(String... bcc) {
        // bcc is varargs, so setBcc(a, b) passes a two-element array and setBcc() with no
        // arguments passes an empty array, not null; the flag is true, as for cc, files, to and
        // returnReceipts.
        return addBodyParam("bcc", true, FilterOperator.EQ, bcc);
    }

    public KWMailSendFilePutRequest setBody(String body) {
        return addBodyParam("body", FilterOperator.EQ, body);
    }

    public KWMailSendFilePutRequest setCc(String... cc) {
        return addBodyParam("cc", true, FilterOperator.EQ, cc);
    }

    public KWMailSendFilePutRequest setDraft(Boolean draft) {
        return addBodyParam("draft", FilterOperator.EQ, draft);
    }

    public KWMailSendFilePutRequest setExpire(String expire) {
        return addBodyParam("expire", FilterOperator.EQ, expire);
    }

    public KWMailSendFilePutRequest setFiles(String... files) {
        // files takes several ids at once through the same varargs overload with the flag set to
        // true.
        return addBodyParam("files", true, FilterOperator.EQ, files);
    }

    public KWMailSendFilePutRequest setId(String id) {
        // The mail being updated is addressed by the end point key "id"; every other setter except
        // setApiVersion writes to the body.
        return addEndPointParam("id", FilterOperator.EQ, id);
    }

    public KWMailSendFilePutRequest setIncludeFingerprint(Boolean includeFingerprint) {
        return addBodyParam("includeFingerprint", FilterOperator.EQ, includeFingerprint);
    }

    public KWMailSendFilePutRequest setIsSelfReturnReceipt(Boolean isSelfReturnReceipt) {
        return addBodyParam("isSelfReturnReceipt", FilterOperator.EQ, isSelfReturnReceipt);
    }

    public KWMailSendFilePutRequest setParentEmailId(String parentEmailId) {
        return addBodyParam("parentEmailId", FilterOperator.EQ, parentEmailId);
    }

    public KWMailSendFilePutRequest setPreview(Boolean preview) {
        return addBodyParam("preview", FilterOperator.EQ, preview);
    }

    public KWMailSendFilePutRequest setReturnReceipts(String... returnReceipts) {
        // returnReceipts is a list key, unlike isSelfReturnReceipt just above, which is a single
        // Boolean.
        return addBodyParam("returnReceipts", true, FilterOperator.EQ, returnReceipts);
    }

    public KWMailSendFilePutRequest setSecureBody(Boolean secureBody) {
        return addBodyParam("secureBody", FilterOperator.EQ, secureBody);
    }

    public KWMailSendFilePutRequest setSelfCopy(Boolean selfCopy) {
        return addBodyParam("selfCopy", FilterOperator.EQ, selfCopy);
    }

    public KWMailSendFilePutRequest setSubject(String subject) {
        return addBodyParam("subject", FilterOperator.EQ, subject);
    }

    public KWMailSendFilePutRequest setTo(String... to) {
        return addBodyParam("to", true, FilterOperator.EQ, to);
    }

    public KWMailSendFilePutRequest setType(MailType type) {
        // The MailType value is handed to addBodyParam as the enum itself; this class does not
        // turn it into a string.
        return addBodyParam("type", FilterOperator.EQ, type);
    }

    public KWMailSendFilePutRequest setUpdateFid(String... updateFid) {
        // updateFid is the only list setter that passes false for the flag; bcc, cc, files, to and
        // returnReceipts all pass true.
        return addBodyParam("updateFid", false, FilterOperator.EQ, updateFid);
    }

    public KWMailSendFilePutRequest setWatermark(String watermark) {
        return addBodyParam("watermark", FilterOperator.EQ, watermark);
    }
}
