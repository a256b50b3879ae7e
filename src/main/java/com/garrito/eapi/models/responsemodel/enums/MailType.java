/*
 * Maps mail type strings in JSON to enum constants through Gson, e.g. "forward" becomes FORWARD
 * and FORWARD is written as "forward".
 */
package com.garrito.eapi.models.responsemodel.enums;

import com.google.gson.annotations.SerializedName;

public enum MailType {
    @SerializedName(Constants.ORIGINAL) ORIGINAL,
    @SerializedName(Constants.RESEND) RESEND,
    @SerializedName(Constants.FORWARD) FORWARD,
    @SerializedName(Constants.REPLY) REPLY;

    /**
     * Compile-time constants usable in the annotations above; the private constructor blocks
     * instances.
     */
    public static class Constants{
        public static final String ORIGINAL = "original";
        public static final String RESEND = "resend";
        public static final String FORWARD = "forward";
        public static final String REPLY = "reply";

        private Constants() {}
    }
}
