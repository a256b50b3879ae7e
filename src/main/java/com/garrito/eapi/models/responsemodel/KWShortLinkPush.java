package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.garrito.eapi.models.responsemodel.enums.PushEventType;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWShortLinkPush
 * This class is used to represent the KWShortLinkPush in the short link push notification call back
 */

public class KWShortLinkPush extends KWModelBase<KWShortLinkPush> {
    private static final String TYPE = "type";
    private static final String ID = "id";
    /**
     * The key is snake_case "event_type" while the field is eventType.
     */
    private static final String EVENT_TYPE = "event_type";
    private static final String DATA = "data";
    /***
     * Type of the push notification
     */
    @SerializedName(TYPE)
    private String type;
    /***
     * id of the entity
     */
    @SerializedName(ID)
    private Integer id;
    /***
     * Event type of the short link
     */
    @SerializedName(EVENT_TYPE)
    private PushEventType eventType;
    /***
     * Data object of the push
     */
    @SerializedName(DATA)
    private KWPushData data;

    /**
     * Null if no data object was set.
     */
    public KWPushData getData() {
        return data;
    }

    /**
     * Returns the enum value as held, which is null if never set.
     */
    public PushEventType getEventType() {
        return eventType;
    }

    /**
     * id is an Integer while type is a String.
     */
    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
