package com.garrito.kiteworks.domain.entity;

/**
 * The fields are final, but the recipient array is stored and returned as given. Changes made
 * through getTo or through the caller's array show up here.
 */
public class SendMessageRequestEntity {

    /**
     * ID of the folder to which the message refers
     */
    private final String folderId;

    /**
     * Body of the message
     */
    private final String body;

    /**
     * Subject of the message
     */
    private final String subject;

    /**
     * Recipients of the message
     */
    private final String[] to;

    public SendMessageRequestEntity(String folderId, String body, String subject, String[] to) {
        this.folderId = folderId;
        this.body = body;
        this.subject = subject;
        this.to = to;
    }

    public String getBody() {
        return body;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getSubject() {
        return subject;
    }

    public String[] getTo() {
        return to;
    }

}
