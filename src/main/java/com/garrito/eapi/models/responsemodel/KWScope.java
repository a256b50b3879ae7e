/*
 * Holds the scope strings Gson reads from the response's "data" array; getScopeList returns that
 * list, which stays null when the key is absent.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO object KWScope
 */

public class KWScope extends KWModelBase<KWScope> {
    /**
     * Key name differs from the field name, so the annotation carries the JSON mapping.
     */
    private static final String DATA = "data";

    /**
     * A List of scope
     */
    @SerializedName(DATA)
    private List<String> scopeList;

    public List<String> getScopeList()
    {
        return scopeList;
    }
}
