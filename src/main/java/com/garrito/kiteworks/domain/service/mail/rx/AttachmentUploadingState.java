/*
 * Mutable holder for the progress of one attachment upload: its file id, total and uploaded byte
 * counts, a progress value, and a state that starts as WAITING. The fields are public and also
 * have getters and setters, so callers may write them either way.
 */
package com.garrito.kiteworks.domain.service.mail.rx;

public class AttachmentUploadingState {

    public String fileId;
    public long totalBytes;
    /**
     * Set on its own by callers; nothing here derives it from uploadedBytes and totalBytes or
     * checks its range.
     */
    public int progress;
    public long uploadedBytes;
    public State state = State.WAITING;

    public String getFileId() {
        return fileId;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getProgress() {
        return progress;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public State getState() {
        return state;
    }

    public void setFileId(String id) {
        fileId = id;
    }

    public void setTotalBytes(long bytes) {
        totalBytes = bytes;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUploadedBytes(long uploadedBytes) {
        this.uploadedBytes = uploadedBytes;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Nothing here limits which state may follow which, so any setter call may move a state back
     * from SUCCESS or FAILED.
     */
    public enum State {
        WAITING, UPLOADING, FAILED, SUCCESS
    }
}
