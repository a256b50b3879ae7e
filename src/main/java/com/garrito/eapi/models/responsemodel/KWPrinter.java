package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

/**
 * POJO object KWPrinter
 * this class stores the details of printer
 */

public class KWPrinter extends KWModelBase<KWPrinter> {

    /**
     * NAME_ALIAS and COLOR feed printerName and printerColor, so field names and keys differ.
     * Renaming either side breaks the pairing.
     */
    private static final String ID = "id";
    private static final String ADDRESS = "address";
    private static final String NAME_ALIAS = "nameAlias";
    private static final String COLOR = "color";
    /**
     * primary key of printer
     */
    @SerializedName(ID)
    private String id;
    /**
     * holds address of the printer
     */
    @SerializedName(ADDRESS)
    private String address;

    /**
     * name of the printer
     */
    @SerializedName(NAME_ALIAS)
    private String printerName;

    /**
     * color enabled or not
     */
    @SerializedName(COLOR)
    private String printerColor;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns a String, not a Boolean, even though the value describes colour support.
     */
    public String getPrinterColor() {
        return printerColor;
    }

    public String getPrinterName() {
        return printerName;
    }
}
