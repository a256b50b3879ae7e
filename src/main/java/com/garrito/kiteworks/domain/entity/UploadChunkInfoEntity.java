/*
 * Mutable record of a chunked upload's progress and outcome: identifiers, the owning user and
 * client, timestamps, totals and counts of chunks and bytes, an error text and the resulting file
 * URL. Every field starts at 0 or null and changes only through its setter; the class computes
 * nothing and checks no field against another.
 */
package com.garrito.kiteworks.domain.entity;

public class UploadChunkInfoEntity {

    private String backend;

    private String clientName;

    /**
     * An int rather than a boolean, so any value a caller stores is kept as is; the default is 0.
     */
    private int completeOk;

    private String error;

    private String fileUrl;

    private String id;

    private String lastTimestamp;

    private String objectId;

    private String replaceId;

    /**
     * An int with no unit conversion in this class, defaulting to 0.
     */
    private int svrUploadTime;

    /**
     * timestamp and lastTimestamp are kept as strings, so ordering or comparing them is left to
     * callers and follows whatever text format they hold.
     */
    private String timestamp;

    /**
     * Chunk counts are int while byte sizes are long; nothing here keeps uploadedChunks at or
     * below totalChunks, or uploadedSize at or below totalSize.
     */
    private int totalChunks;

    /**
     * Defaults to 0, so a caller computing uploadedSize divided by totalSize must guard against
     * dividing by zero before the total is set.
     */
    private long totalSize;

    private int uploadedChunks;

    private long uploadedSize;

    private String uri;

    private String userId;

    public String getBackend() {
        return backend;
    }

    public String getClientName() {
        return clientName;
    }

    public int getCompleteOk() {
        return completeOk;
    }

    public String getError() {
        return error;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getReplaceId() {
        return replaceId;
    }

    public int getSvrUploadTime() {
        return svrUploadTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTotalChunks() {
        return totalChunks;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getUploadedChunks() {
        return uploadedChunks;
    }

    public long getUploadedSize() {
        return uploadedSize;
    }

    public String getUri() {
        return uri;
    }

    public String getUserId() {
        return userId;
    }

    public void setBackend(String backend) {
        this.backend = backend;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCompleteOk(int completeOk) {
        this.completeOk = completeOk;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setReplaceId(String replaceId) {
        this.replaceId = replaceId;
    }

    public void setSvrUploadTime(int svrUploadTime) {
        this.svrUploadTime = svrUploadTime;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalChunks(int totalChunks) {
        this.totalChunks = totalChunks;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadedChunks(int uploadedChunks) {
        this.uploadedChunks = uploadedChunks;
    }

    public void setUploadedSize(long uploadedSize) {
        this.uploadedSize = uploadedSize;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
