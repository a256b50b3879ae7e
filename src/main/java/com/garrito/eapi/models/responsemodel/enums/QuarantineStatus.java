/*
 * Maps the admin quarantine strings "allowed" and "disallowed" to constants through Gson;
 * KWVersion reads its adminQuarantineStatus through this type.
 */
package com.garrito.eapi.models.responsemodel.enums;

import com.google.gson.annotations.SerializedName;

public enum QuarantineStatus {
    @SerializedName(Constants.ALLOWED) ALLOWED,
    @SerializedName(Constants.DISALLOWED) DISALLOWED;

    public static class Constants{
        public static final String ALLOWED = "allowed";
        public static final String DISALLOWED = "disallowed";

        private Constants() {}
    }
}
