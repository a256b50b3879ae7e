package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * KWPreview is used to hold the file preview contents
 */

public class KWPreview extends KWModelBase<KWPreview> {
    /**
     * link, pdf and viewUrl are three separate strings and may hold different values.
     */
    private static final String LINK = "link";
    private static final String PDF = "pdf";
    private static final String STATUS = "status";
    private static final String VIEW_URL = "viewUrl";

    /**
     * A link that directs to preview the file
     */
    @SerializedName(LINK)
    public String link;

    /**
     * A link to the pdf file
     */
    @SerializedName(PDF)
    public String pdf;
    /**
     * status is free text; no fixed set of values is enforced here.
     */
    @SerializedName(STATUS)
    public String status;

    /**
     * A link to view the file
     */
    @SerializedName(VIEW_URL)
    public String viewUrl;

    public String getLink() {
        return link;
    }

    public String getPdf() {
        return pdf;
    }

    public String getStatus() {
        return status;
    }

    public String getViewUrl() {
        return viewUrl;
    }
}
