package com.garrito.eapi.models.responsemodel.enums;

import h.f.d.y.c;

public enum AVStatus {
    @c(Constants.SCANNING) SCANNING,
    @c(Constants.ALLOWED) ALLOWED,
    @c(Constants.DISALLOWED) DISALLOWED;

    /**
     * Holds the strings as compile-time constants so annotations can use them. The private
     * constructor blocks instantiation.
     */
    public static class Constants{
        public static final String SCANNING = "scanning";
        public static final String ALLOWED = "allowed";
        public static final String DISALLOWED = "disallowed";

        private Constants() {}
    }
}
