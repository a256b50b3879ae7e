/*
 * Collects what is needed to compose or save one outgoing mail: its own id and a parent mail id,
 * subject and body, the to, cc and bcc address lists, an expiration date, attached file
 * identifiers, a MailType, an acl string and boolean options such as draft, preview, self copy,
 * secure body and download notification. It has no logic; callers fill it through setters and read
 * it back through getters, and nothing checks that the fields agree with each other.
 */
package com.garrito.kiteworks.domain.entity;

import com.garrito.kiteworks.domain.service.mail.MailType;

import java.util.Date;
import java.util.List;

public class ComposeMailDraftEntity {
    private String parentMailId;
    private String mailId;
    private String subject;
    private String body;
    private String rawBody;
    private List<String> to;
    private List<String> cc;
    private List<String> bcc;
    private Date expirationDate;
    private boolean notifyUserAboutDownload;
    private boolean secureBody;
    private boolean selfCopy;
    private boolean isPreview;
    private boolean draft;
    private boolean fingerprintIncluded;
    private MailType mailType;
    private String acl;
    private List<String> files;


    /**
     * Leaves every reference field null and every flag false, so the list getters return null
     * rather than an empty list until a caller sets them.
     */
    public ComposeMailDraftEntity() {

    }

    public String getParentMailId() {
        return parentMailId;
    }

    public void setParentMailId(String parentMailId) {
        this.parentMailId = parentMailId;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getTo() {
        return to;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getTo; the same holds for cc, bcc and files.
     */
    public void setTo(List<String> to) {
        this.to = to;
    }

    public List<String> getCc() {
        return cc;
    }

    public void setCc(List<String> cc) {
        this.cc = cc;
    }

    public List<String> getBcc() {
        return bcc;
    }

    public void setBcc(List<String> bcc) {
        this.bcc = bcc;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isNotifyUserAboutDownload() {
        return notifyUserAboutDownload;
    }

    public void setNotifyUserAboutDownload(boolean notifyUserAboutDownload) {
        this.notifyUserAboutDownload = notifyUserAboutDownload;
    }

    public boolean isSecureBody() {
        return secureBody;
    }

    public void setSecureBody(boolean secureBody) {
        this.secureBody = secureBody;
    }

    public boolean isSelfCopy() {
        return selfCopy;
    }

    public void setSelfCopy(boolean selfCopy) {
        this.selfCopy = selfCopy;
    }

    public boolean isPreview() {
        return isPreview;
    }

    /**
     * Writes the isPreview field; like the other flags, the boolean getter and setter drop the
     * field's is prefix.
     */
    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public boolean isFingerprintIncluded() {
        return fingerprintIncluded;
    }

    public void setFingerprintIncluded(boolean fingerprintIncluded) {
        this.fingerprintIncluded = fingerprintIncluded;
    }


    public MailType getMailType() {
        return mailType;
    }

    public void setMailType(MailType mailType) {
        this.mailType = mailType;
    }

    public String getAcl() {
        return acl;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
