package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO Object KWShortLink
 * This class represents the short link information like entityId
 * ,entityTypeId ,entityTypeName and expire date
 */

public class KWShortLink extends KWModelBase<KWShortLink> {
    /**
     * ENTITY_TYPENAME lacks the underscore the other constants use, but its key is
     * "entityTypeName".
     */
    private static final String ENTITY_ID = "entityId";
    private static final String ENTITY_TYPE_ID = "entityTypeId";
    private static final String ENTITY_TYPENAME = "entityTypeName";
    private static final String EXPIRE = "expire";
    /***
     * Entity id of this short link
     */
    @SerializedName(ENTITY_ID)
    private Integer entityId;
    /***
     * Entity type id of this short link
     */
    @SerializedName(ENTITY_TYPE_ID)
    private Integer entityTypeId;
    /***
     * Entity type name of this short link
     */
    @SerializedName(ENTITY_TYPENAME)
    private String entityTypeName;
    /***
     * Expire date of this short link
     */
    @SerializedName(EXPIRE)
    private String expire;

    /**
     * entityId is an Integer, unlike the String ids in most other models. Convert before
     * comparing, e.g. String.valueOf(42) gives "42".
     */
    public Integer getEntityId() {
        return entityId;
    }

    public Integer getEntityTypeId() {
        return entityTypeId;
    }

    public String getEntityTypeName() {
        return entityTypeName;
    }

    /**
     * expire is kept as an unparsed String.
     */
    public String getExpire() {
        return expire;
    }
}
