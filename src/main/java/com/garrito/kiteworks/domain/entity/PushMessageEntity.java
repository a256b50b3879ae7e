/*
 * Mutable holder for a push message: a numeric id, a raw type string, an EventType and a nested
 * Data payload of file, folder, sender, subject and user names. Every field starts null and is
 * filled only through setters; EventType.stringToType turns a string into one of the constants,
 * falling back to UNDEFINED.
 */
package com.garrito.kiteworks.domain.entity;

import java.io.Serializable;

public class PushMessageEntity {

    private Data data;

    /**
     * Nothing in this class ties eventType to the type string; setting one leaves the other
     * unchanged.
     */
    private EventType eventType;

    private Integer id;

    private String type;

    public Data getData() {
        return data;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so a Data instance can exist without an outer message; all five fields
     * start null.
     */
    public static class Data {

        private String fileName;

        private String folderName;

        private String sender;

        private String subject;

        private String userName;

        public String getFileName() {
            return fileName;
        }

        public String getFolderName() {
            return folderName;
        }

        public String getSender() {
            return sender;
        }

        public String getSubject() {
            return subject;
        }

        public String getUserName() {
            return userName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }

    public enum EventType implements Serializable {
        SEND_MAIL("send_mail"),
        SEND_MESSAGE("send_message"),
        SEND_PREVIEW("send_preview"),
        ADD_FILE("add_file"),
        COPY_FILE("copy_file"),
        MOVE_FILE("move_file"),
        ADD_FILE_VERSION("add_file_version"),
        DETAILS_ALERT("details_alert"),
        UNDEFINED("undefined"),
        ;

        /**
         * Linear, case-insensitive scan over the constants' values, not their names; "Add_File"
         * matches ADD_FILE through "add_file". A null or unknown string matches nothing, since
         * equalsIgnoreCase returns false for null, and yields UNDEFINED; the string "undefined"
         * also reaches UNDEFINED, through the loop.
         */
        public static EventType stringToType(String typeStr) {
            for (EventType type : values()) {
                if (type.getValue().equalsIgnoreCase(typeStr)) {
                    return type;
                }
            }
            return UNDEFINED;
        }

        private final String value;

        EventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

}
