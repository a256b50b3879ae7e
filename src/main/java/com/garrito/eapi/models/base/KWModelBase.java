package com.garrito.eapi.models.base;

import com.garrito.eapi.models.responsemodel.KWLink;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Base class for entities.
 */
public abstract class KWModelBase<T> {

    private static final String LINKS = "links";

    /**
     * Links.
     */
    @SerializedName(LINKS)
    public List<KWLink> links;

    /**
     * @return list of links.
     */
    public List<KWLink> getLinks() {
        // Returns the public field as is; null until assigned.
        return links;
    }
}
