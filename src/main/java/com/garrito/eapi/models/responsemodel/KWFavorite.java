package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import h.f.d.y.c;

/**
 * Favorite record. The value under the "object" key is read into a field typed as KWFolder. Its id
 * is also held separately in objectId.
 */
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

    @c(CREATOR)
    public KWUser creator;

    @c(ID)
    public String id;

    /**
     * The key is "object" although the field is named folder.
     */
    @c(OBJECT)
    public KWFolder folder;

    /**
     * Nothing here checks that objectId agrees with folder.getId().
     */
    @c(OBJECT_ID)
    public String objectId;

    @c(USER_ID)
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
