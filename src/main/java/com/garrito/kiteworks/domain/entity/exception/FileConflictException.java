/*
 * Checked exception for a file name the server already holds, with a fixed message and the folder
 * id, old name and new name.
 */
package com.garrito.kiteworks.domain.entity.exception;

@SuppressWarnings("unused")
public class FileConflictException extends Exception {
    private String folderId;
    private String oldName;
    private String newName;

    public FileConflictException(String folderId, String oldName, String newName) {
        super("Server already has file with given name");
        this.folderId = folderId;
        this.oldName = oldName;
        this.newName = newName;
    }
}
