package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import h.f.d.y.c;

/**
 * Name and value pair tied to a mail by mailId. All four fields are strings and stay null when
 * unset.
 */
public class KWVariable  extends KWModelBase<KWVariable> {

    private static final String ID = "id";
    private static final String VARIABLE = "variable";
    private static final String VALUE = "value";
    private static final String MAIL_ID = "mailId";

    @c(ID)
    public String id;
    @c(VARIABLE)
    public String variable;
    @c(VALUE)
    public String value;
    @c(MAIL_ID)
    public String mailId;

    public String getId() {
        return id;
    }

    public String getMailId() {
        return mailId;
    }

    public String getValue() {
        return value;
    }

    public String getVariable() {
        return variable;
    }
}
