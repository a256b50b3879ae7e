/*
 * Holds one tray entry from a JSON response: the file object it wraps, its id and parent id, and
 * whether it can be moved, all filled by Gson.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWTray extends KWModelBase<KWTray> {

    private static final String CAN_MOVE = "canMove";
    private static final String OBJECT = "object";
    private static final String OBJECT_ID = "objectId";
    private static final String PARENT_ID = "parentId";

    /**
     * Boxed Boolean, so a missing canMove key yields null rather than false.
     */
    @SerializedName(CAN_MOVE)
    public Boolean canMove;
    @SerializedName(OBJECT)
    public KWFile object;
    @SerializedName(OBJECT_ID)
    public String objectId;
    @SerializedName(PARENT_ID)
    public String parentId;

    public Boolean getCanMove() {
        return canMove;
    }

    public KWFile getObject() {
        return object;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getParentId() {
        return parentId;
    }

}
