package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWRole
 * this class holds all information related to an role
 */
public class KWRole extends KWModelBase<KWRole> {
    /**
     * disabled, modifiable and rank are boxed types, so each may be null.
     */
    private static final String DISABLED = "disabled";
    private static final String ID = "id";
    private static final String MODIFIABLE = "modifiable";
    private static final String NAME = "name";
    private static final String RANK = "rank";

    /**
     * An boolean variable that represents whether the role is disabled
     */
    @SerializedName(DISABLED)
    public Boolean disabled;

    /**
     * An string variable that represents primary key of the role
     */
    @SerializedName(ID)
    public String id;

    /**
     * An boolean variable that represents whether the role is modifiable
     */
    @SerializedName(MODIFIABLE)
    public Boolean modifiable;

    /**
     * An string variable that represents name of the role
     */
    @SerializedName(NAME)
    public String name;

    /**
     * An integer variable that represents rank of the role
     */
    @SerializedName(RANK)
    public Integer rank;

    /**
     * Null if never set, so Boolean.TRUE.equals(getDisabled()) avoids the NullPointerException
     * that unboxing would throw.
     */
    public Boolean getDisabled() {
        return disabled;
    }

    public String getId() {
        return id;
    }

    public Boolean getModifiable() {
        return modifiable;
    }

    public String getName() {
        return name;
    }

    /**
     * Comparing ranks by unboxing throws NullPointerException when either rank is null.
     */
    public Integer getRank() {
        return rank;
    }
}
