/*
 * Editable folder properties (name, description, file expiration, folder expiration date,
 * restriction flag) held in public fields that the accessors also read and write.
 */
package com.garrito.kiteworks.domain.entity;

import java.util.Date;

public class FolderPropertiesEntity {
    public String description;
    public int fileExpiration;
    public Date folderExpiration;
    public String name;
    /**
     * Boxed, so it stays null until set; getRestricred returns that null as is, and unboxing it in
     * a condition throws NullPointerException.
     */
    public Boolean isRestricted;

    public String getDescription() {
        return description;
    }

    public int getFileExpiration() {
        return fileExpiration;
    }

    public Date getFolderExpiration() {
        return folderExpiration;
    }

    public String getName() {
        return name;
    }

    public Boolean getRestricred() {
        return isRestricted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileExpiration(int fileExpiration) {
        this.fileExpiration = fileExpiration;
    }

    public void setFolderExpiration(Date folderExpiration) {
        this.folderExpiration = folderExpiration;
    }

    public void setName(String name) {this.name = name;}
    public void setRestricred(Boolean restricred) {
        isRestricted = restricred;
    }
}
