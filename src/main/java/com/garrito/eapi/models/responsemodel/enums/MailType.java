package com.garrito.eapi.models.responsemodel.enums;

import h.f.d.y.c;

/**
 * Four mail kinds. The strings sit in Constants so other code can reuse them as constant
 * expressions.
 */
public enum MailType {
    @c(Constants.ORIGINAL) ORIGINAL,
    @c(Constants.RESEND) RESEND,
    @c(Constants.FORWARD) FORWARD,
    @c(Constants.REPLY) REPLY;

    public static class Constants{
        public static final String ORIGINAL = "original";
        public static final String RESEND = "resend";
        public static final String FORWARD = "forward";
        public static final String REPLY = "reply";

        private Constants() {}
    }
}
