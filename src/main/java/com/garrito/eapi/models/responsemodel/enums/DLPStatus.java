/*
 * Maps DLP status strings to constants through Gson, e.g. "disallowed" to DISALLOWED, with the
 * same three values as AVStatus but as a separate type.
 */
package com.garrito.eapi.models.responsemodel.enums;

import com.google.gson.annotations.SerializedName;

public enum DLPStatus {
    @SerializedName(Constants.SCANNING) SCANNING,
    @SerializedName(Constants.ALLOWED) ALLOWED,
    @SerializedName(Constants.DISALLOWED) DISALLOWED;

    public static class Constants{
        public static final String SCANNING = "scanning";
        public static final String ALLOWED = "allowed";
        public static final String DISALLOWED = "disallowed";

        private Constants() {}
    }
}
