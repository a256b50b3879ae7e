/*
 * Describes a mail item from the API, filled by Gson from the keys in the FIELD_ constants: text,
 * HTML and raw bodies, sender and recipients, the attached package, template variables and return
 * receipts. Nested objects are parsed into their own models and the mail type into the MailType
 * enum, while dates and status stay raw strings. Getters return fields unchanged, and a few fields
 * have two getters that return the same object. Most flags are boxed and null when absent;
 * secureBody is the exception.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.garrito.eapi.models.responsemodel.enums.MailType;

import com.google.gson.annotations.SerializedName;

public class KWMail extends KWModelBase<KWMail>
{
    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String FIELD_BODY = "body";
    private static final String FIELD_BUCKET = "bucket";
    private static final String FIELD_DATE = "date";
    private static final String FIELD_DELETED = "deleted";
    private static final String FIELD_EMAIL_FROM = "emailFrom";
    private static final String FIELD_EMAIL_PACKAGE_ID = "emailPackageId";
    private static final String FIELD_ERROR = "error";
    private static final String FIELD_FULL_HTML_BODY = "fullHtmlBody";
    private static final String FIELD_HEADLINE = "headline";
    private static final String FIELD_HTML_BODY = "htmlBody";
    private static final String FIELD_ID = "id";
    private static final String FIELD_IS_PREVIEW = "isPreview";
    private static final String FIELD_IS_READ = "isRead";
    private static final String FIELD_IS_USER_SENT = "isUserSent";
    private static final String FIELD_MODIFIED_DATE = "modifiedDate";
    private static final String FIELD_NOTICE = "notice";
    private static final String FIELD_PACKAGE = "package";
    private static final String FIELD_PARENT_EMAIL_ID = "parentEmailId";
    private static final String FIELD_RAW_BODY = "rawBody";
    /**
     * The constant name is singular but its key is plural, recipients; the recipient field is
     * bound to that plural key.
     */
    private static final String FIELD_RECIPIENT = "recipients";
    private static final String FIELD_SECURE_BODY = "secureBody";
    private static final String FIELD_SENDER = "sender";
    private static final String FIELD_SENDER_ID = "senderId";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_SUBJECT = "subject";
    private static final String FIELD_TEMPLATE_ID = "templateId";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_WATERMARK = "watermark";
    private static final String FIELD_VARIABLE = "variables";
    /**
     * Return receipts arrive under the singular key emailReturnReceipt, yet they are parsed as an
     * array of KWEmailReturnReceipt.
     */
    private static final String FIELD_RETURN_RECEIPTS ="emailReturnReceipt";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(FIELD_BODY)
    public String body;

    @SerializedName(FIELD_BUCKET)
    public String bucket;

    @SerializedName(FIELD_DATE)
    public String date;

    @SerializedName(FIELD_DELETED)
    public Boolean deleted;

    @SerializedName(FIELD_EMAIL_FROM)
    public String emailFrom;

    /**
     * emailPackageId and senderId are Integers here, while KWMailAttachment keeps emailPackageId
     * as a String.
     */
    @SerializedName(FIELD_EMAIL_PACKAGE_ID)
    public Integer emailPackageId;

    @SerializedName(FIELD_ERROR)
    public String error;

    @SerializedName(FIELD_FULL_HTML_BODY)
    public String fullHtmlBody;

    @SerializedName(FIELD_HEADLINE)
    public String headline;

    @SerializedName(FIELD_HTML_BODY)
    public String htmlBody;

    @SerializedName(FIELD_ID)
    public String id;

    @SerializedName(FIELD_IS_PREVIEW)
    public Boolean isPreview;

    @SerializedName(FIELD_IS_READ)
    public Boolean isRead;

    /**
     * isPreview, isRead and isUserSent keep their is prefix in both the key and the field name.
     */
    @SerializedName(FIELD_IS_USER_SENT)
    public Boolean isUserSent;

    @SerializedName(FIELD_MODIFIED_DATE)
    public String modifiedDate;

    @SerializedName(FIELD_NOTICE)
    public String notice;

    /**
     * package is a reserved word in Java, so the package key is bound to a field named kwPackage.
     */
    @SerializedName(FIELD_PACKAGE)
    public KWPackage kwPackage;

    @SerializedName(FIELD_PARENT_EMAIL_ID)
    public String parentEmailId;

    @SerializedName(FIELD_RAW_BODY)
    public String rawBody;

    /**
     * Arrays rather than lists: recipients, variables and return receipts are null when absent and
     * have a fixed length once parsed.
     */
    @SerializedName(FIELD_RECIPIENT)
    public KWRecipient[] recipient;

    /**
     * A primitive boolean, so a response without the secureBody key leaves it false.
     */
    @SerializedName(FIELD_SECURE_BODY)
    public boolean secureBody;

    @SerializedName(FIELD_SENDER)
    public KWUser sender;

    @SerializedName(FIELD_SENDER_ID)
    public Integer senderId;

    @SerializedName(FIELD_STATUS)
    public String status;

    @SerializedName(FIELD_SUBJECT)
    public String subject;

    @SerializedName(FIELD_TEMPLATE_ID)
    public Integer templateId;

    /**
     * Parsed into the MailType enum rather than kept as the raw type string.
     */
    @SerializedName(FIELD_TYPE)
    public MailType type;

    @SerializedName(FIELD_WATERMARK)
    public String watermark;

    @SerializedName(FIELD_VARIABLE)
    public KWVariable[] variables;

    @SerializedName(FIELD_RETURN_RECEIPTS)
    public KWEmailReturnReceipt[] returnReceipts;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public String getId()
    {
        return id;
    }

    public String getSubject()
    {
        return subject;
    }

    public MailType getType()
    {
        return type;
    }

    public KWUser getSender()
    {
        return sender;
    }

    public String getEmailFrom()
    {
        return emailFrom;
    }

    public String getDate()
    {
        return date;
    }

    public String getModifiedDate()
    {
        return modifiedDate;
    }

    public String getStatus()
    {
        return status;
    }

    public String getBody()
    {
        return body;
    }

    public String getFullHtmlBody()
    {
        return fullHtmlBody;
    }

    public String getRawBody()
    {
        return rawBody;
    }

    /**
     * isRead is boxed, and null means the response omitted the key, so test it with
     * Boolean.TRUE.equals.
     */
    public Boolean isRead()
    {
        return isRead;
    }

    /**
     * Boxed deleted flag, read through a get prefix instead of is; null when absent.
     */
    public Boolean getDeleted()
    {
        return deleted;
    }

    public String getNotice()
    {
        return notice;
    }

    public String getParentEmailId()
    {
        return parentEmailId;
    }

    /**
     * Returns the same kwPackage reference as getPackage.
     */
    public KWPackage getKwPackage()
    {
        return kwPackage;
    }

    public Integer getSenderId()
    {
        return senderId;
    }

    public Integer getEmailPackageId()
    {
        return emailPackageId;
    }

    /**
     * Returns the same array as getRecipientsArray, so changes to its elements show through both
     * getters.
     */
    public KWRecipient[] getRecipient()
    {
        return recipient;
    }

    public String getHtmlBody()
    {
        return htmlBody;
    }

    public String getBucket()
    {
        return bucket;
    }

    public String getError()
    {
        return error;
    }

    public KWPackage getPackage()
    {
        return kwPackage;
    }

    public Integer getTemplateId()
    {
        return templateId;
    }

    public String getWatermark()
    {
        return watermark;
    }

    public KWVariable[] getVariables()
    {
        return variables;
    }

    /**
     * Returns the returnReceipts array bound to the emailReturnReceipt key.
     */
    public KWEmailReturnReceipt[] getReturnRecipient()
    {
        return returnReceipts;
    }

    public Boolean isPreview()
    {
        return isPreview;
    }

    public Boolean isUserSent()
    {
        return isUserSent;
    }

    public String getHeadline()
    {
        return headline;
    }

    public KWRecipient[] getRecipientsArray()
    {
        return recipient;
    }

    /**
     * Autoboxes the primitive secureBody, so the result is TRUE or FALSE and never null, unlike
     * the other Boolean getters here.
     */
    public Boolean isSecureBody()
    {
        return secureBody;
    }
}
