/*
 * Holds one link entry from a response: the entity, the target href, an id and the rel value.
 * Unlike most models here the fields are private, so code outside the class reads them only
 * through the getters, while Gson still fills them by reflection. There is no setter, so values
 * change only through parsing.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWLink extends KWModelBase<KWLink>
{
    /*
    -----------------------------------------------------------------------------------------------
    | String keys for api
    -----------------------------------------------------------------------------------------------
    */

    private static final String ENTITY = "entity";
    private static final String HREF = "href";
    private static final String ID = "id";
    private static final String REL = "rel";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(ENTITY)
    private String entity;

    /**
     * href is stored under the name link and rel under relation, so getLink and getRelation return
     * those raw strings.
     */
    @SerializedName(HREF)
    private String link;

    @SerializedName(ID)
    private String id;

    @SerializedName(REL)
    private String relation;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public String getEntity()
    {
        return entity;
    }

    public String getId()
    {
        return id;
    }

    public String getLink()
    {
        return link;
    }

    public String getRelation()
    {
        return relation;
    }
}
