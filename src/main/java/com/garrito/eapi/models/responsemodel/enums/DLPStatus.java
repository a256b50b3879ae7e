package com.garrito.eapi.models.responsemodel.enums;

import h.f.d.y.c;

/**
 * Same three values and strings as AVStatus, but the two enums are separate types and do not
 * convert into each other.
 */
public enum DLPStatus {
    @c(Constants.SCANNING) SCANNING,
    @c(Constants.ALLOWED) ALLOWED,
    @c(Constants.DISALLOWED) DISALLOWED;

    public static class Constants{
        public static final String SCANNING = "scanning";
        public static final String ALLOWED = "allowed";
        public static final String DISALLOWED = "disallowed";

        private Constants() {}
    }
}
