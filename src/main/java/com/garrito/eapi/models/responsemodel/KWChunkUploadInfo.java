/*
 * Gson decodes a chunked upload's status JSON into identifiers, timestamps kept as strings, and
 * chunk and byte counters. The numeric fields are primitives initialized to zero, and fileUrl and
 * error start as empty strings. A missing key therefore leaves 0 or an empty string, while the
 * other strings stay null.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWChunkUploadInfo extends KWModelBase< KWChunkUploadInfo >
{
    private static final String BACKEND = "backend";
    private static final String CLIENT_NAME = "clientName";
    private static final String COMPLETE_OK = "completeOk";
    private static final String ERROR = "error";
    private static final String FILE_URL = "fileUrl";
    private static final String ID = "id";
    private static final String LAST_TIMESTAMP = "lastTimestamp";
    private static final String OBJECT_ID = "objectId";
    private static final String REPLACE_ID = "replaceId";
    private static final String SVR_UPLOAD_TIME = "svrUploadTime";
    private static final String TIMESTAMP = "timestamp";
    private static final String TOTAL_CHUNKS = "totalChunks";
    private static final String TOTAL_SIZE = "totalSize";
    private static final String UPLOADED_CHUNKS = "uploadedChunks";
    private static final String UPLOADED_SIZE = "uploadedSize";
    private static final String URI = "uri";
    private static final String USER_ID = "userId";

    @SerializedName( OBJECT_ID )
    private String objectId;

    @SerializedName( ID )
    private String id;

    @SerializedName( USER_ID )
    private String userId;

    @SerializedName( URI )
    private String uri;

    /**
     * Starts as an empty string, so getFileUrl returns non-null when the key is absent; an
     * explicit JSON null still replaces it with null.
     */
    @SerializedName( FILE_URL )
    private String fileUrl = "";

    @SerializedName( BACKEND )
    private String backend;

    @SerializedName( CLIENT_NAME )
    private String clientName;

    @SerializedName( LAST_TIMESTAMP )
    private String lastTimestamp;

    @SerializedName( TIMESTAMP )
    private String timestamp;

    /**
     * An int rather than a boolean, so callers compare it with a number; it is 0 when the key is
     * absent.
     */
    @SerializedName( COMPLETE_OK )
    private int completeOk = 0;

    /**
     * This has no default, so it stays a null reference. A null check reveals an absent or null
     * key.
     */
    @SerializedName( REPLACE_ID )
    private String replaceId;

    /**
     * Same default as fileUrl: an empty string when the key is absent, and null only if the JSON
     * sends null.
     */
    @SerializedName( ERROR )
    private String error = "";

    @SerializedName( SVR_UPLOAD_TIME )
    private int svrUploadTime = 0;

    @SerializedName( TOTAL_CHUNKS )
    private int totalChunks = 0;

    /**
     * The sizes are long while the chunk counts are int, so a file larger than 2147483647 bytes
     * still fits in totalSize and uploadedSize.
     */
    @SerializedName( TOTAL_SIZE )
    private long totalSize = 0;

    /**
     * Both chunk counters default to 0, so a progress ratio built from them must guard against
     * totalChunks being 0; int division such as 0 / 0 throws ArithmeticException.
     */
    @SerializedName( UPLOADED_CHUNKS )
    private int uploadedChunks = 0;

    @SerializedName( UPLOADED_SIZE )
    private long uploadedSize = 0;

    public String getBackend()
    {
        return backend;
    }

    public String getClientName()
    {
        return clientName;
    }

    public int getCompleteOk()
    {
        return completeOk;
    }

    public String getError()
    {
        return error;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    public String getId()
    {
        return id;
    }

    public String getLastTimestamp()
    {
        return lastTimestamp;
    }

    public String getObjectId()
    {
        return objectId;
    }

    /**
     * Returns null when the JSON had no replaceId key, unlike getFileUrl and getError, which
     * return an empty string in that case.
     */
    public String getReplaceId()
    {
        return replaceId;
    }

    public int getSvrUploadTime()
    {
        return svrUploadTime;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    public int getTotalChunks()
    {
        return totalChunks;
    }

    public long getTotalSize()
    {
        return totalSize;
    }

    public int getUploadedChunks()
    {
        return uploadedChunks;
    }

    public long getUploadedSize()
    {
        return uploadedSize;
    }

    public String getUri()
    {
        return uri;
    }

    public String getUserId()
    {
        return userId;
    }
}
