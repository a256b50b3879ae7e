/*
 * Immutable bundle of the values for one files request: folder id, message body and subject,
 * recipient and file id arrays, three access flags, a file count limit, an enterprise flag and an
 * expiry date. The constructor fixes every value and the getters only read them back.
 */
package com.garrito.kiteworks.domain.entity;

import java.util.Date;

public class FilesRequestEntity {

    private final String   folderId;
    private final String[] filesIds;
    private final String   body;
    private final String   subject;
    private final String[] to;
    private final boolean canDownloadViewableFiles;
    private final boolean secureBody;
    private final boolean requireAuth;
    private final int      maxFilesCount;
    private final boolean  enterprise;
    private final Date     expireDate;

    /**
     * Argument order differs from field order: the recipients (to) come before filesIds, and both
     * are String[], so swapping them still compiles and silently exchanges the two lists.
     */
    public FilesRequestEntity(String folderId, String body, String subject, String[] to, String[] filesIds, boolean canDownloadViewableFiles,
                              boolean secureBody, boolean requireAuth, int maxFilesCount, boolean enterprise, Date expireDate) {
        this.folderId = folderId;
        this.body = body;
        this.subject = subject;
        this.to = to;
        this.filesIds = filesIds;
        this.canDownloadViewableFiles = canDownloadViewableFiles;
        this.secureBody = secureBody;
        this.requireAuth = requireAuth;
        this.enterprise = enterprise;
        this.maxFilesCount = maxFilesCount;
        this.expireDate = expireDate;
    }

    public boolean canDownloadViewableFiles() {
        return canDownloadViewableFiles;
    }

    public String getBody() {
        return body;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    /**
     * Returns the very array given to the constructor, so changes made through it, or by whoever
     * supplied it, show here despite the final field; getTo and getExpireDate behave the same.
     */
    public String[] getFilesIds() {
        return filesIds;
    }

    public String getFolderId() {
        return folderId;
    }

    public int getMaxFilesCount() {
        return maxFilesCount;
    }

    public String getSubject() {
        return subject;
    }

    public String[] getTo() {
        return to;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public boolean isRequireAuth() {
        return requireAuth;
    }

    public boolean isSecureBody() {
        return secureBody;
    }

}
