/*
 * Enum of five kinds of mail, with UNDEFINED as a catch-all value.
 */
package com.garrito.kiteworks.domain.service.mail;

public enum MailType {

    UNDEFINED,
    ORIGINAL,
    RESEND,
    FORWARD,
    REPLY
}
