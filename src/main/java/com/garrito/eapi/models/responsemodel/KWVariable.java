/*
 * Holds one variable entry read from JSON by Gson: its id, the variable and value strings, and the
 * id of the mail it belongs to; every field is null when its key is missing.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWVariable  extends KWModelBase<KWVariable> {

    private static final String ID = "id";
    private static final String VARIABLE = "variable";
    private static final String VALUE = "value";
    private static final String MAIL_ID = "mailId";

    @SerializedName(ID)
    public String id;
    @SerializedName(VARIABLE)
    public String variable;
    @SerializedName(VALUE)
    public String value;
    @SerializedName(MAIL_ID)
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
