/*
 * Holds one mail: ids, subject, body, timestamps, a user, recipient lists, attachments, template
 * variables, box type, status and several flags. Instances are plain mutable beans filled through
 * setters; the collection fields start as empty lists or an empty map, but the setters replace
 * them by reference. Identity is mailId alone, so equals and hashCode ignore every other field and
 * two copies of a mail with different read state or body compare equal.
 */
package com.garrito.kiteworks.domain.entity;

import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.domain.service.mail.MailType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailEntity {

    private long               expire;
    private int                fileCount;
    private String             mailId;
    private String             subject;
    private String             body;
    private Date               time;
    private Date               modifiedTime;
    private boolean            isNotifyDownload;
    private boolean            isRead;
    private boolean            isPreview;
    private boolean            isFingerprintIncluded;
    private boolean            draft;
    private boolean            secureBody;
    private boolean            deleted;
    private boolean            isUserSent;
    /**
     * Unlike the recipient lists below, this has no initial value and stays null until
     * setReturnRecipients is called.
     */
    private List<String>       returnRecipients;
    private MailType           type;
    private UserEntity         user;
    private String             watermark;
    private String             packageId;
    private boolean            isSelfCopy;
    /**
     * Start empty so callers can add to them directly through the getters, which return these same
     * list objects.
     */
    private List<MailRecipientEntity> to          = new ArrayList<>();
    private List<MailRecipientEntity> cc          = new ArrayList<>();
    private List<MailRecipientEntity> bcc         = new ArrayList<>();
    private List<MailAttachmentEntity>       files       = new ArrayList<>();
    /**
     * Starts as an empty HashMap; getVariables returns it directly, so puts through the getter
     * change this mail.
     */
    private Map<String, String> variables   = new HashMap<>();
    private BoxType          boxType;
    private String           status;
    private String           acl;
    private String           parentMailId;

    /**
     * True when the other object is a MailEntity with the same mailId; subject, body, flags and
     * recipients play no part.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MailEntity && ((MailEntity) obj).getMailId().equals(this.getMailId());
    }

    /**
     * Uses mailId only, matching equals, and gives 0 when mailId is null.
     */
    @Override
    public int hashCode() {
        return mailId == null ? 0 : mailId.hashCode();
    }

    public String getAcl() {
        return acl;
    }

    public List<MailRecipientEntity> getBcc() {
        return bcc;
    }

    public String getBody() {
        return body;
    }

    public BoxType getBoxType() {
        return boxType;
    }

    public List<MailRecipientEntity> getCc() {
        return cc;
    }

    /**
     * Reads the expire field; the getter and setter names differ from the field name.
     */
    public long getExpireFilesDate() {
        return expire;
    }

    public int getFileCount() {
        return fileCount;
    }

    public List<MailAttachmentEntity> getFiles() {
        return files;
    }

    public String getMailId() {
        return mailId;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getParentMailId() {
        return parentMailId;
    }

    public List<String> getReturnRecipients() {
        return returnRecipients;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public Date getTime() {
        return time;
    }

    public List<MailRecipientEntity> getTo() {
        return to;
    }

    public MailType getType() {
        return type;
    }

    public UserEntity getUser() {
        return user;
    }

    public Map<String, String> getVariables() {
        return variables;
    }

    public String getWatermark() {
        return watermark;
    }

    /**
     * Decides from the fileCount counter, not the files list: fileCount 0 gives false even with
     * attachments in files, and fileCount 2 gives true with an empty list.
     */
    public boolean hasFiles() {
        return fileCount > 0;
    }

    /**
     * Returns a Boolean boxed from a primitive field, so it is never null; isSecureBody works the
     * same way.
     */
    public Boolean isDeleted() {
        return deleted;
    }

    public boolean isDraft() {
        return draft;
    }

    public boolean isFingerprintIncluded() {
        return isFingerprintIncluded;
    }

    public boolean isNotifyDownload() {
        return isNotifyDownload;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public boolean isRead() {
        return isRead;
    }

    public Boolean isSecureBody() {
        return secureBody;
    }

    public boolean isSelfCopy() {
        return isSelfCopy;
    }

    public boolean isUserSent() {
        return isUserSent;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    /**
     * Replaces the list reference; passing null makes getBcc return null instead of the empty
     * default.
     */
    public void setBcc(List<MailRecipientEntity> bcc) {
        this.bcc = bcc;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBoxType(BoxType boxType) {
        this.boxType = boxType;
    }

    public void setCc(List<MailRecipientEntity> cc) {
        this.cc = cc;
    }

    /**
     * Takes a Boolean but stores into a primitive, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setDraft(boolean isDraft) {
        this.draft = isDraft;
    }

    public void setExpireFilesDate(long expire) {
        this.expire = expire;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    /**
     * Replacing files leaves fileCount unchanged, so hasFiles keeps reflecting the old counter
     * until setFileCount is called.
     */
    public void setFiles(List<MailAttachmentEntity> files) {
        this.files = files;
    }

    public void setFingerprintIncluded(boolean fingerprintIncluded) {
        isFingerprintIncluded = fingerprintIncluded;
    }

    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public void setIsUserSent(boolean isUserSent) {
        this.isUserSent = isUserSent;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setNotifyDownload(boolean notifyDownload) {
        isNotifyDownload = notifyDownload;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setParentMailId(String parentMailId) {
        this.parentMailId = parentMailId;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setReturnRecipients(List<String> returnRecipients) {
        this.returnRecipients = returnRecipients;
    }

    public void setSecureBody(boolean secureBody) {
        this.secureBody = secureBody;
    }

    public void setSelfCopy(boolean selfCopy) {
        isSelfCopy = selfCopy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTo(List<MailRecipientEntity> to) {
        this.to = to;
    }

    public void setType(MailType type) {
        this.type = type;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setVariables(Map<String, String> variables) {
        this.variables = variables;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    /**
     * Prints only mailId, subject and body under the prefix "MailEntry"; recipients, flags and
     * attachments are left out.
     */
    @Override
    public String toString() {
        return "MailEntry{" +
                "mailId='" + mailId + '\'' +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
