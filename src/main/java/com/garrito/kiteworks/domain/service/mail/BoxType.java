/*
 * Mailbox kinds, each carrying its own string value; stringToType turns a string back into a kind,
 * ignoring case.
 */
package com.garrito.kiteworks.domain.service.mail;

public enum BoxType {

    INBOX("INBOX"),
    SENT("SENT"),
    DRAFT("DRAFT"),
    TRASH("TRASH"),
    UNDEFINED("UNDEFINED");

    private final String value;


    BoxType(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, so "sent" gives SENT. A null or unknown string gives UNDEFINED
     * instead of throwing.
     */
    public static BoxType stringToType(String boxType) {
        for (BoxType type : BoxType.values()) {
            if (type.getValue().equalsIgnoreCase(boxType)) {
                return type;
            }
        }
        return UNDEFINED;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "BoxType{" +
                "boxType='" + value + '\'' +
                '}';
    }
}
