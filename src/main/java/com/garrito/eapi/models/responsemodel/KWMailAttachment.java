/*
 * Describes a mail attachment: its own attachmentId, the emailPackageId and KWPackage it belongs
 * to, the original file id, and a frozen copy as a KWVersion together with its versionFileId. Gson
 * fills each field from its key, and every getter returns the field unchanged.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWMailAttachment extends KWModelBase<KWMailAttachment>
{
    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String ATTACHMENT_ID = "attachmentId";

    private static final String EMAIL_PACKAGE_ID = "emailPackageId";

    private static final String FROZEN_FILE = "frozenFile";

    private static final String ORIGINAL_FILE_ID = "originalFileId";

    private static final String PACKAGE = "package";

    private static final String VERSION_FILE_ID = "versionFileId";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(ATTACHMENT_ID)
    public String attachmentId;

    /**
     * Kept as a String here, while KWMail parses the same emailPackageId key as an Integer, so
     * comparing the two needs a conversion such as String.valueOf on the Integer.
     */
    @SerializedName(EMAIL_PACKAGE_ID)
    public String emailPackageId;

    /**
     * The frozenFile key is parsed as a KWVersion; versionFileId is bound separately and can be
     * present without it.
     */
    @SerializedName(FROZEN_FILE)
    public KWVersion frozenFile;

    @SerializedName(ORIGINAL_FILE_ID)
    public String originalFileId;

    @SerializedName(PACKAGE)
    public KWPackage kwPackage;

    @SerializedName(VERSION_FILE_ID)
    public String versionFileId;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public String getAttachmentId()
    {
        return attachmentId;
    }

    public String getEmailPackageId()
    {
        return emailPackageId;
    }

    public KWVersion getFrozenFile()
    {
        return frozenFile;
    }

    public String getOriginalFileId()
    {
        return originalFileId;
    }

    /**
     * Spelled getKWPackage, unlike getKwPackage in KWMail, though both return the field bound to
     * the package key.
     */
    public KWPackage getKWPackage()
    {
        return kwPackage;
    }

    public String getVersionFileId()
    {
        return versionFileId;
    }
}
