/*
 * Gson decodes an admin role JSON object into its id and name strings through the @SerializedName
 * keys, and either is null when its key is missing.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWAdminRole extends KWModelBase< KWAdminRole >
{
    private static final String ID = "id";
    private static final String NAME = "name";

    @SerializedName( ID )
    public String id;

    @SerializedName( NAME )
    public String name;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
