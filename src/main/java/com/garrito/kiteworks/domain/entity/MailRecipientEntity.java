package com.garrito.kiteworks.domain.entity;

/**
 * One recipient of a mail (to, cc or bcc): the user it names and whether that user has read the
 * mail. Stored inside a mail row as JSON.
 */
public class MailRecipientEntity {

    private String userId;
    private String name;
    private String email;
    private boolean read;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
