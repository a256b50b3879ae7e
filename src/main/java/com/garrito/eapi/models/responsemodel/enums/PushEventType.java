/*
 * Maps push event strings to enum constants through Gson, covering mail, message and preview sends
 * plus file add, move, copy and new-version events.
 */
package com.garrito.eapi.models.responsemodel.enums;

import com.google.gson.annotations.SerializedName;

public enum PushEventType {
    /**
     * Each JSON string is the snake_case form of the constant name, e.g. "add_file_version"
     * becomes ADD_FILE_VERSION; a string matching none deserializes to null.
     */
    @SerializedName(Constants.SEND_MAIL) SEND_MAIL,
    @SerializedName(Constants.SEND_MESSAGE) SEND_MESSAGE,
    @SerializedName(Constants.SEND_PREVIEW) SEND_PREVIEW,
    @SerializedName(Constants.ADD_FILE) ADD_FILE,
    @SerializedName(Constants.MOVE_FILE) MOVE_FILE,
    @SerializedName(Constants.COPY_FILE) COPY_FILE,
    @SerializedName(Constants.ADD_FILE_VERSION) ADD_FILE_VERSION;

    public static class Constants{
        public static final String SEND_MAIL = "send_mail";
        public static final String SEND_MESSAGE = "send_message";
        public static final String SEND_PREVIEW = "send_preview";
        public static final String ADD_FILE = "add_file";
        public static final String MOVE_FILE = "move_file";
        public static final String COPY_FILE = "copy_file";
        public static final String ADD_FILE_VERSION = "add_file_version";

        private Constants() {}
    }
}
