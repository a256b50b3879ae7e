/*
 * Lists the reasons a copy, move, upload or send action can be refused, and lets a constant carry
 * the Throwable behind the refusal.
 */
package app.move.target;

import androidx.annotation.Nullable;

public enum ActionError {
    COPY_FILE_DEST_PERMISSION,
    MOVE_FILE_DEST_PERMISSION,
    MOVE_FOLDER_DEST_PERMISSION,
    MOVE_FOLDER_ROOT_PERMISSION,
    UPLOAD_FILE_DEST_PERMISSION,
    COPY_FILE_DEST_DELETED,
    COPY_FILE_SOURCE_DELETED,
    MOVE_FILE_DEST_DELETED,
    MOVE_FOLDER_DEST_DELETED,
    MOVE_FILE_SOURCE_DELETED,
    MOVE_FOLDER_SOURCE_DELETED,
    FILE_EXISTS_COPYMOVE,
    FILE_EXISTS_UPLOAD,
    PERMISSION_READ_STORAGE,
    FILES_EXCLUDED_SINGLE,
    FILES_EXCLUDED_MULTIPLE,
    OFFLINE,
    EC_TO_EC_COPY,
    EC_TO_EC_MOVE,
    FOLDER_TO_EC,
    SEND_LOCAL_FILE,
    UNKNOWN_ERROR;

    /**
     * Each constant is a single shared instance, so a throwable set here is seen through every
     * reference to that constant until it is set again.
     */
    private Throwable throwable;

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
