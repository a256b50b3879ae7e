package com.garrito.kiteworks.domain.entity;

/**
 * One stored version of a file: its id, the file it belongs to, size, name, creation time and
 * creator, and whether it is the file's current version.
 */
public class WorkspaceVersionEntity {

    private String versionId;
    private String fileId;
    private String name;
    private Long size;
    private String created;
    private boolean current;
    private UserEntity creator;

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setCreator(UserEntity creator) {
        this.creator = creator;
    }
}
