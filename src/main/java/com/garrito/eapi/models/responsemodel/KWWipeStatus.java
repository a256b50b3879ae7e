/*
 * Carries a single integer status read from a JSON response by Gson; getStatus returns null when
 * the key is absent.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWWipeStatus extends KWModelBase<KWWipeStatus> {

    private static final String STATUS = "status";

    @SerializedName(STATUS)
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
