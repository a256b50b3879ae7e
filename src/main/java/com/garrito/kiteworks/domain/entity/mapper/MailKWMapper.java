/*
 * Turns a server mail response into a MailEntity in several passes over one result object. It
 * copies scalar fields, maps the sender through UserKWMapper and the package attachments through
 * MailAttachmentKWMapper, and sorts recipients into To, Cc and Bcc through RecipientKWMapper. It
 * then takes subject and body from the variables list, falling back to the plain fields. The user
 * id and API version given at construction stay fixed for the instance. From API 9.1 the read flag
 * is derived from the already mapped recipient lists, so recipient mapping has to run before it.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.responsemodel.KWMail;
import com.garrito.eapi.models.responsemodel.KWMailAttachment;
import com.garrito.eapi.models.responsemodel.KWPackage;
import com.garrito.eapi.models.responsemodel.KWRecipient;
import com.garrito.eapi.models.responsemodel.KWUser;
import com.garrito.kiteworks.domain.entity.MailAttachmentEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailRecipientEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.MailType;

import api.core.request.params.ApiVersion;
import app.ui.common.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailKWMapper extends DomainMapper<KWMail, MailEntity> {
    public static final String VARIABLE_SUBJECT = "SUBJECT";
    public static final String VARIABLE_BODY = "BODY";
    public static final String VARIABLE_FILE_COUNT = "FILE_COUNT";
    public static final String UN_AUTHENTICATED_USER = "Un-authenticated user";
    /**
     * Codes compared with KWRecipient.getType() when sorting recipients; a recipient with any
     * other code is left out of all three lists.
     */
    public static final int RECIPIENT_TYPE_TO = 0;
    public static final int RECIPIENT_TYPE_CC = 1;
    public static final int RECIPIENT_TYPE_BCC = 2;

    private final MailAttachmentKWMapper mailAttachmentKWMapper;
    private final UserKWMapper userKWMapper = new UserKWMapper();
    private final RecipientKWMapper recipientKWMapper = new RecipientKWMapper();
    private final String currentUserId;
    private final ApiVersion currentApiVersion;

    /**
     * The attachment mapper is built with the same API version, so attachments and mail are mapped
     * under one version.
     */
    public MailKWMapper(String currentUserId, ApiVersion currentApiVersion) {
        this.currentUserId = currentUserId;
        this.currentApiVersion = currentApiVersion;
        this.mailAttachmentKWMapper = new MailAttachmentKWMapper(currentApiVersion);
    }

    /**
     * Maps the server enum onto the domain MailType by matching case names; any value outside the
     * four listed becomes UNDEFINED. The caller passes only a non-null type.
     */
    private MailType convertMailType(com.garrito.eapi.models.responsemodel.enums.MailType mailType){
        switch (mailType) {
            case ORIGINAL:
                return MailType.ORIGINAL;
            case RESEND:
                return MailType.RESEND;
            case FORWARD:
                return MailType.FORWARD;
            case REPLY:
                return MailType.REPLY;
            default:
                return MailType.UNDEFINED;
        }
    }

    /**
     * Looks through To, then Cc, then Bcc, and returns the read flag of the first recipient whose
     * user id equals currentUserId. A user in none of the lists gets true, so such mail counts as
     * read. Example: the user is absent from To and appears in Cc with read false, so the result
     * is false.
     */
    private static boolean isMailReadForApi9(@NonNull MailEntity mailEntity,
                                             @NonNull String currentUserId) {

        if (mailEntity.getTo() != null) {
            for (MailRecipientEntity recipientEntity : mailEntity.getTo()) {
                if (currentUserId.equals(recipientEntity.getUserId())) {
                    return recipientEntity.isRead();
                }
            }
        }

        if (mailEntity.getCc() != null) {
            for (MailRecipientEntity recipientEntity : mailEntity.getCc()) {
                if (currentUserId.equals(recipientEntity.getUserId())) {
                    return recipientEntity.isRead();
                }
            }
        }

        if (mailEntity.getBcc() != null) {
            for (MailRecipientEntity recipientEntity : mailEntity.getBcc()) {
                if (currentUserId.equals(recipientEntity.getUserId())) {
                    return recipientEntity.isRead();
                }
            }
        }

        return true;
    }

    @Override
    public MailEntity transform(KWMail kwm) {
        final MailEntity resultEntity = new MailEntity();

        resultEntity.setMailId(kwm.getId());
        resultEntity.setTime(DateUtils.parseDate(kwm.getDate()));
        resultEntity.setModifiedTime(DateUtils.parseDate(kwm.getModifiedDate()));
        resultEntity.setPackageId(String.valueOf(kwm.getEmailPackageId()));
        resultEntity.setStatus(kwm.getStatus());
        resultEntity.setDeleted(kwm.getDeleted());
        // A null Boolean from the server becomes false here, as it does for the user-sent,
        // secure-body, fingerprint, self-copy and read flags.
        resultEntity.setIsPreview(kwm.isPreview() != null ? kwm.isPreview() : false);
        resultEntity.setIsUserSent(kwm.isUserSent() != null ? kwm.isUserSent() : false);
        resultEntity.setWatermark(kwm.getWatermark());
        resultEntity.setSecureBody(kwm.isSecureBody() != null ? kwm.isSecureBody() : false);

        // Map sender
        final KWUser kwUser = kwm.getSender();
        if (kwUser != null) {
            resultEntity.setUser(userKWMapper.transform(kwUser));
            // Workaround case if received email from non-registered user
            final boolean isUnKnownUser = UN_AUTHENTICATED_USER.equalsIgnoreCase(resultEntity.getUser().getName());
            if (isUnKnownUser) {
                resultEntity.getUser().setEmail(kwm.getEmailFrom());
                resultEntity.getUser().setName(kwm.getEmailFrom());
            }
        }

        // Map package
        final KWPackage kwPackage = kwm.getPackage();
        if (kwPackage != null) {
            // The expire string is read as seconds and scaled to milliseconds, so "60" becomes
            // 60000. A null or non-numeric value makes Long.parseLong throw NumberFormatException.
            resultEntity.setExpireFilesDate(Long.parseLong(kwPackage.getExpire()) * 1000);

            final KWMailAttachment[] kwMailAttachments = kwPackage.getAttachments();
            if (kwMailAttachments != null) {
                List<MailAttachmentEntity> attachmentEntities = new ArrayList<>();
                for (KWMailAttachment kwMailAttachment : kwMailAttachments) {
                    // Attachments without a frozen file are skipped, but the file count set below
                    // uses the full array length. For example, three attachments with one lacking
                    // a frozen file give two files and a count of 3.
                    if (kwMailAttachment.getFrozenFile() != null) {
                        MailAttachmentEntity attachmentsEntity = mailAttachmentKWMapper.transform(kwMailAttachment);
                        // Reads the preview flag already set on the mail, so it depends on that
                        // flag being set earlier in this method.
                        attachmentsEntity.setPreview(resultEntity.isPreview());

                        attachmentEntities.add(attachmentsEntity);
                    }
                }
                resultEntity.setFileCount(kwm.getPackage().getAttachments().length);
                resultEntity.setFiles(attachmentEntities);
            }

            resultEntity.setAcl(kwPackage.getAcl());
            resultEntity.setFingerprintIncluded(kwPackage.getIncludeFingerprint() != null ? kwPackage.getIncludeFingerprint() : false);
            resultEntity.setSelfCopy(kwPackage.getSelfCopy() != null ? kwPackage.getSelfCopy() : false);
        }

        // Map recipients
        final KWRecipient[] kwRecipients = kwm.getRecipientsArray();
        if (kwRecipients != null) {
            for (KWRecipient kwRecipient : kwRecipients) {
                // Should be checked in order to eliminate the listing the recipient as 'unknown(null)'
                if (kwRecipient.getUser() != null) {
                    MailRecipientEntity recipient = recipientKWMapper.transform(kwRecipient);
                    // Recipients get their list from the type code; a code outside 0 to 2 matches
                    // no case and the recipient is dropped.
                    switch (kwRecipient.getType()){
                        case RECIPIENT_TYPE_TO:
                            resultEntity.getTo().add(recipient);
                            break;
                        case RECIPIENT_TYPE_CC:
                            resultEntity.getCc().add(recipient);
                            break;
                        case RECIPIENT_TYPE_BCC:
                            resultEntity.getBcc().add(recipient);
                            break;
                    }
                }
            }
        }

        // Map variables
        var kwVariables = kwm.getVariables();
        Map<String, String> variableMap = new HashMap<>();

        if (kwVariables != null) {
            for (var variable : kwVariables) {
                // Every variable is kept in the map. For a repeated name, the last value wins in
                // both the map and the subject or body.
                variableMap.put(variable.getVariable(), variable.getValue());
                switch (variable.getVariable()) {
                    case VARIABLE_SUBJECT:
                        resultEntity.setSubject(variable.getValue());
                        break;
                    case VARIABLE_BODY:
                        resultEntity.setBody(variable.getValue());
                        break;
                }
            }
        }

        // A package id of 0 means the mail has no files
        if(kwm.getEmailPackageId() == 0 && resultEntity.getFileCount() > 0){
            resultEntity.setFileCount(0);
        }

        // The direct subject and body fields are used only when no variable supplied a non-empty
        // value.
        if (TextUtils.isEmpty(resultEntity.getSubject()))
            resultEntity.setSubject(kwm.getSubject());
        if (TextUtils.isEmpty(resultEntity.getBody()))
            resultEntity.setBody(kwm.getBody());

        resultEntity.setVariables(variableMap);

        // Get ReturnRecipient
        if (kwm.getReturnRecipient() != null) {
            List<String> returnRecipients = new ArrayList<>();
            for (var receipt : kwm.getReturnRecipient()) {
                returnRecipients.add(receipt.getUserId());
            }
            resultEntity.setReturnRecipients(returnRecipients);
            // An empty array gives an empty list and notifyDownload false; a missing array gives
            // no list and false.
            resultEntity.setNotifyDownload(kwm.getReturnRecipient().length > 0);
        } else resultEntity.setNotifyDownload(false);

        // A null bucket leaves the box type as MailEntity initialises it.
        if (kwm.getBucket() != null)
            resultEntity.setBoxType(BoxType.stringToType(kwm.getBucket()));

        // On 9.1 and later the read state comes from the current user's recipient entry. Older
        // versions use the mail's own read flag.
        if (currentApiVersion.isAtLeast(ApiVersion.VERSION_9_1)) {
            resultEntity.setRead(isMailReadForApi9(resultEntity, currentUserId));
        } else {
            resultEntity.setRead(kwm.isRead() != null ? kwm.isRead() : false);
        }

        if (kwm.getType() != null)
            resultEntity.setType(convertMailType(kwm.getType()));

        resultEntity.setParentMailId(kwm.getParentEmailId());

        return resultEntity;
    }
}
