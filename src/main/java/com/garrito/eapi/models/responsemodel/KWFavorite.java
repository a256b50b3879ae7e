/*
 * Maps a favorite entry onto fields through Gson key annotations: who created it, its own id, the
 * favorited object with its id, and the owning user id. Each value is read through a plain getter
 * with no conversion, so any key missing from the response leaves the matching field null.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWFavorite extends KWModelBase<KWFavorite>
{
    /*
    ----------------------------------------------------------------------------------------------
    | String keys for api
    ----------------------------------------------------------------------------------------------
    */

    private static final String CREATOR = "creator";

    private static final String ID = "id";

    private static final String OBJECT = "object";

    private static final String OBJECT_ID = "objectId";

    private static final String USER_ID = "userId";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(CREATOR)
    public KWUser creator;

    @SerializedName(ID)
    public String id;

    /**
     * The object key is parsed as a KWFolder, so the favorited item's fields are read through the
     * folder model; getFolder returns it.
     */
    @SerializedName(OBJECT)
    public KWFolder folder;

    /**
     * Parsed separately from the nested object, so it can be present when folder is null.
     */
    @SerializedName(OBJECT_ID)
    public String objectId;

    @SerializedName(USER_ID)
    public String userId;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public KWUser getCreator()
    {
        return creator;
    }

    public KWFolder getFolder()
    {
        return folder;
    }

    public String getId()
    {
        return id;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public String getUserId()
    {
        return userId;
    }
}
