package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is the model for a source; each field is null if never set.
 */
public class KWSource extends KWModelBase<KWSource> {
    private static final String DESCRIPTION = "description";
    private static final String ID = "id";
    private static final String NAME = "name";
    /**
     * The constant ends in _LIST but its key is "permissions".
     */
    private static final String SOURCE_PERMISSIONS_LIST = "permissions";
    private static final String SOURCE_TYPE_ID = "sourceTypeId";
    private static final String SOURCE_URL = "sourceUrl";

    /**
     * property that represents the source permission
     */
    @SerializedName(SOURCE_PERMISSIONS_LIST)
    public List<KWPermission> permissionsList;

    /**
     * property that represents the source Description
     */
    @SerializedName(DESCRIPTION)
    public String description;

    /**
     * property that represents the source ID
     */
    @SerializedName(ID)
    public String id;

    /**
     * property that represents the source Name
     */
    @SerializedName(NAME)
    public String name;

    /**
     * property that represents the source type ID
     */
    @SerializedName(SOURCE_TYPE_ID)
    public Integer sourceTypeId;

    /**
     * property that represents the source URL
     */
    @SerializedName(SOURCE_URL)
    public String sourceUrl;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<KWPermission> getPermissionsList() {
        return permissionsList;
    }

    /**
     * sourceTypeId is an Integer while KWSourceType.id is a String. Match them by converting, e.g.
     * String.valueOf(3) equals "3".
     */
    public Integer getSourceTypeId() {
        return sourceTypeId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
