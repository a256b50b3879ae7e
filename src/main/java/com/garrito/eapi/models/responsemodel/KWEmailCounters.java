/*
 * Gson decodes a set of mail counters into one Integer per folder or queue state, plus an array of
 * ids for outgoing items still transferring. Every field is boxed, so each one is null when its
 * key is absent.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWEmailCounters extends KWModelBase< KWEmailCounters >
{
    private static final String DRAFT_FIELD = "draft";
    private static final String INBOX_UNREAD_FIELD = "inboxUnread";
    private static final String OUTGOING_ERROR_FIELD = "outgoingError";
    private static final String OUTGOING_FIELD = "outgoing";
    private static final String OUTGOING_QUEUED_FIELD = "outgoingQueued";
    private static final String OUTGOING_TRANSFERRING_FIELD = "outgoingTransferring";
    private static final String OUTGOING_TRANSFERRING_IDS_FIELD = "outgoingTransferringIds";
    private static final String TRASH_FIELD = "trash";

    @SerializedName( DRAFT_FIELD )
    public Integer draft;

    @SerializedName( INBOX_UNREAD_FIELD )
    public Integer inboxUnread;

    @SerializedName( OUTGOING_FIELD )
    public Integer outgoing;

    @SerializedName( OUTGOING_ERROR_FIELD )
    public Integer outgoingError;

    @SerializedName( OUTGOING_QUEUED_FIELD )
    public Integer outgoingQueued;

    @SerializedName( OUTGOING_TRANSFERRING_FIELD )
    public Integer outgoingTransferring;

    @SerializedName( OUTGOING_TRANSFERRING_IDS_FIELD )
    public Integer[] outgoingTransferringIds;

    @SerializedName( TRASH_FIELD )
    public Integer trash;

    /**
     * Summing counters, e.g. getDraft() + getTrash(), unboxes both values and throws
     * NullPointerException if either key was missing.
     */
    public Integer getDraft()
    {
        return draft;
    }

    public Integer getInboxUnread()
    {
        return inboxUnread;
    }

    public Integer getOutgoing()
    {
        return outgoing;
    }

    public Integer getOutgoingError()
    {
        return outgoingError;
    }

    public Integer getOutgoingQueued()
    {
        return outgoingQueued;
    }

    public Integer getOutgoingTransferring()
    {
        return outgoingTransferring;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to an element changes this object's
     * data.
     */
    public Integer[] getOutgoingTransferringIds()
    {
        return outgoingTransferringIds;
    }

    public Integer getTrash()
    {
        return trash;
    }
}
