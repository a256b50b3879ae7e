/*
 * Holds the distribution-list part of a Gson-parsed response. It has a flag read from the
 * isDistributionList key and a list of member strings read from the members key, and each is
 * returned through a getter.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KWEmailDistributionList extends KWModelBase<KWEmailDistributionList>
{
    private static final String IS_DISTRIBUTION_LIST = "isDistributionList";

    private static final String MEMBERS = "members";

    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    @SerializedName(IS_DISTRIBUTION_LIST)
    public Boolean distributionList;

    @SerializedName(MEMBERS)
    public List<String> members;

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public List<String> getMembers()
    {
        return members;
    }

    /**
     * Returns the boxed flag as parsed, so it is null when the response had no isDistributionList
     * key; callers that unbox it must check for null first.
     */
    public Boolean isDistributionList()
    {
        return distributionList;
    }
}
