/*
 * Describes one file attached to a mail: name, size, ids, view URL, a preview flag and the state
 * flags deleted, withdrawn, quarantined and dlpLocked. It is filled through setters and compared
 * by value: equals checks size, originalFileId, name and viewUrl, while hashCode uses only
 * originalFileId and size.
 */
package com.garrito.kiteworks.domain.entity;

public class MailAttachmentEntity {

    private boolean deleted;
    private boolean withdrawn;
    private boolean quarantined;
    private boolean dlpLocked;
    private String  name;
    private String  originalFileId;
    private String  attachmentId;
    private long    size;
    private String  viewUrl;
    private boolean isPreview;

    /**
     * The state flags, attachmentId and the preview flag are not compared, so attachments
     * differing only in those count as equal; a null field matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MailAttachmentEntity that = (MailAttachmentEntity) o;

        if (size != that.size)
            return false;
        if (originalFileId != null ? !originalFileId.equals(that.originalFileId)
                : that.originalFileId != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return viewUrl != null ? viewUrl.equals(that.viewUrl) : that.viewUrl == null;
    }

    public void setOriginalFileId(String fileId) {
        this.originalFileId = fileId;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getName() {
        return name;
    }

    public String getOriginalFileId() {
        return originalFileId;
    }

    public long getSize() {
        return size;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    /**
     * Hashes a subset of the fields equals checks, so equal attachments always share a hash. The
     * long size is folded by XOR of its halves: size 5 gives 5, while size 0x100000001 gives
     * 0x100000000, whose low 32 bits cast to int are 0.
     */
    @Override
    public int hashCode() {
        int result = originalFileId != null ? originalFileId.hashCode() : 0;
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isDlpLocked() {
        return dlpLocked;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public boolean isQuarantined() {
        return quarantined;
    }

    public boolean isWithdrawn() {
        return withdrawn;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDlpLocked(boolean dlpLocked) {
        this.dlpLocked = dlpLocked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    public void setQuarantined(boolean quarantined) {
        this.quarantined = quarantined;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public void setWithdrawn(boolean withdrawn) {
        this.withdrawn = withdrawn;
    }
}
