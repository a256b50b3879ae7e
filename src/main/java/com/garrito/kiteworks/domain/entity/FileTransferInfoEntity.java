/*
 * Mutable holder linking a file id to a transfer id, parent id, file name and an enterprise flag;
 * it has no constructor logic, so the strings start null and the flag false until the setters run.
 */
package com.garrito.kiteworks.domain.entity;

public class FileTransferInfoEntity {

    private String fileId;
    private String transferId;
    private String parentId;
    private String fileName;
    /**
     * Defaults to false, so a transfer counts as non-enterprise unless setEnterprise(true) is
     * called.
     */
    private boolean isEnterprise;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        isEnterprise = enterprise;
    }
}
