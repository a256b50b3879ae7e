package com.garrito.eapi.models.responsemodel.enums;

import h.f.d.y.c;

/**
 * Only two states, with no SCANNING value, unlike AVStatus and DLPStatus.
 */
public enum QuarantineStatus {
    @c(Constants.ALLOWED) ALLOWED,
    @c(Constants.DISALLOWED) DISALLOWED;

    public static class Constants{
        public static final String ALLOWED = "allowed";
        public static final String DISALLOWED = "disallowed";

        private Constants() {}
    }
}
