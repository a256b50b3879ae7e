/*
 * Pairs the folder and file results of a search; both collections start as immutable empty lists,
 * so the getters return non-null, unmodifiable values until a setter replaces them.
 */
package com.garrito.kiteworks.domain.entity;

import java.util.Collection;
import java.util.Collections;

/**
 * Container for search results
 */
public class SearchResultEntity {

    private Collection<FolderEntity> folderEntities = Collections.emptyList();

    private Collection<FileEntity> fileEntities = Collections.emptyList();

    public Collection<FileEntity> getFileEntities() {
        return fileEntities;
    }

    public Collection<FolderEntity> getFolderEntities() {
        return folderEntities;
    }

    /**
     * Stores the given reference as is, null included.
     */
    public void setFileEntities(Collection<FileEntity> fileEntities) {
        this.fileEntities = fileEntities;
    }

    public void setFolderEntities(Collection<FolderEntity> folderEntities) {
        this.folderEntities = folderEntities;
    }

}
