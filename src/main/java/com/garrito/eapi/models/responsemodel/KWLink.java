package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import h.f.d.y.c;

/**
 * Link model. Its fields are private and have no setters, so no code in this class assigns them.
 */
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

    @c(ENTITY)
    private String entity;

    /**
     * The "href" value is held in link and the "rel" value in relation. The getter names follow
     * the field names, not the keys.
     */
    @c(HREF)
    private String link;

    @c(ID)
    private String id;

    @c(REL)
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
