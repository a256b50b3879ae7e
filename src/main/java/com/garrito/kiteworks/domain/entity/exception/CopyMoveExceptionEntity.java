/*
 * Wraps an ApiExceptionEntity from a copy or move, keeping its message and errors, and classifies
 * the failure by error code, the first error's field and whether the source was a file.
 */
package com.garrito.kiteworks.domain.entity.exception;

public class CopyMoveExceptionEntity extends ApiExceptionEntity {
    private boolean isSourceFile;

    private static final String FIELD_SOURCE_DELETED = "id";
    private static final String FIELD_DEST_DELETED_FILE = "destinationFolderId";
    private static final String FIELD_DEST_DELETED_FOLDER = "parent_id";

    public CopyMoveExceptionEntity(ApiExceptionEntity exception, boolean isSourceFile) {
        super(exception.getMessage(), exception.getErrors());
        this.isSourceFile = isSourceFile;
    }

    public boolean isEntityDeletedError() {
        return hasCode(ApiErrorEntity.ERR_ENTITY_DELETED);
    }

    /**
     * Reads only the first error's field; an empty error list throws IndexOutOfBoundsException.
     * For example, ERR_ENTITY_DELETED with field "parent_id" gives true.
     */
    public boolean isDestinationDeletedError() {
        String field = getErrors().get(0).getField();
        return isEntityDeletedError() && (FIELD_DEST_DELETED_FILE.equals(field) || FIELD_DEST_DELETED_FOLDER.equals(field));
    }

    /**
     * Field "id" with isSourceFile true means a deleted file; the next method takes the same field
     * with false as a deleted folder.
     */
    public boolean isSourceFileDeletedError() {
        String field = getErrors().get(0).getField();
        return isEntityDeletedError() && FIELD_SOURCE_DELETED.equals(field) && isSourceFile;
    }

    public boolean isSourceFolderDeletedError() {
        String field = getErrors().get(0).getField();
        return isEntityDeletedError() && FIELD_SOURCE_DELETED.equals(field) && !isSourceFile;
    }

    public boolean isUserPermissionError() {
        return hasCode(ApiErrorEntity.ERR_ACCESS_USER);
    }

    public boolean isSourceFile() {
        return isSourceFile;
    }
}
