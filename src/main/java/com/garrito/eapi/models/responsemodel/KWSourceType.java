package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWSourceType
 */

public class KWSourceType extends KWModelBase<KWSourceType> {

    /**
     * id is a String here although KWSource.sourceTypeId is an Integer, so lookups between the two
     * need a conversion.
     */
    private static final String ID = "id";
    private static final String NAME = "name";

    /**
     * property that represents the source type ID
     */
    @SerializedName(ID)
    public String id;

    /**
     * property that represents the source type name
     */
    @SerializedName(NAME)
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
