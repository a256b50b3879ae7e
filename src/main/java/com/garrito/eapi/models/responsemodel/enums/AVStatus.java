/*
 * Maps AV status strings to constants through Gson, e.g. "scanning" to SCANNING and back.
 */
package com.garrito.eapi.models.responsemodel.enums;

import com.google.gson.annotations.SerializedName;

public enum AVStatus {
    @SerializedName(Constants.SCANNING) SCANNING,
    @SerializedName(Constants.ALLOWED) ALLOWED,
    @SerializedName(Constants.DISALLOWED) DISALLOWED;

    /**
     * Keeps the strings as compile-time constants that the annotations can use; the private
     * constructor stops instances.
     */
    public static class Constants{
        public static final String SCANNING = "scanning";
        public static final String ALLOWED = "allowed";
        public static final String DISALLOWED = "disallowed";

        private Constants() {}
    }
}
