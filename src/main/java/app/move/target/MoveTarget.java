/*
 * Holds the item being moved or copied and the user session, and answers three questions about it.
 * isValidTarget asks whether a folder may receive the item. checkPermission asks whether the
 * destination's permissions allow an action id and returns a Result. canSendLocalFiles asks
 * whether a source set has a file that can be sent. Parcelling keeps only the item, so an instance
 * rebuilt from a Parcel has no session.
 */
package app.move.target;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrito.kiteworks.domain.entity.permission.FolderPermissionChecker;

import app.model.FileItem;
import app.model.FolderItem;
import app.model.Permission;
import app.model.WorkspaceItem;
import app.session.prefs.UserSession;
import app.util.result.Result;

import java.util.Collection;

public class MoveTarget implements Parcelable {
    public UserSession repository;
    public WorkspaceItem target;

    public MoveTarget(UserSession repository) {
        this.repository = repository;
    }

    /**
     * Only the item is read back, mirroring writeToParcel; repository stays null here.
     */
    public MoveTarget(Parcel in) {
        target = in.readParcelable(WorkspaceItem.class.getClassLoader());
    }

    public static final Creator<MoveTarget> CREATOR = new Creator<MoveTarget>() {
        @Override
        public MoveTarget createFromParcel(Parcel in) {
            return new MoveTarget(in);
        }

        @Override
        public MoveTarget[] newArray(int size) {
            return new MoveTarget[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(target, flags);
    }

    public void setTarget(final WorkspaceItem target) {
        this.target = target;
    }

    /**
     * Rejects a null folder, a source folder, and a folder whose workspace role is DOWNLOADER or
     * VIEWER; a role id of 0 skips the role check. With no item set, any folder left over is
     * valid. Otherwise the folder is rejected when it is the item itself or the item's current
     * parent. For example, an item with parentId "A" makes folder "A" invalid.
     */
    public boolean isValidTarget(FolderItem folder) {
        if (folder == null) {
            return false;
        }
        if (folder.isSource()) {
            return false;
        }
        if (folder.getWorkspace() != null && folder.getWorkspace().getRoleId() != 0) {
            switch (Permission.Role.fromRoleId(folder.getWorkspace().getRoleId())) {
                case DOWNLOADER:
                case VIEWER:
                    return false;
                default:
                    break;
            }
        }
        if (target == null) {
            return true;
        }
        if (target.isFolder() && target.getId().equals(folder.getId())) {
            return false;
        }
        return !folder.getId().equals(target.getParentId());
    }

    /**
     * The parameter shadows the field, so the destination is target and the moved item is
     * this.target. Action ids other than 11 and 13 succeed without any check.
     */
    public Result<Void, ActionError> checkPermission(FolderItem target, int actionId) {
        FolderPermissionChecker permissionChecker = target.getPermissionChecker();
        switch (actionId) {
            // upload
            case 11: {
                if (!permissionChecker.canAddFile()) {
                    return Result.failure(ActionError.UPLOAD_FILE_DEST_PERMISSION);
                }
                break;
            }
            // move
            case 13: {
                // Requires setTarget to have been called first. A folder moved into a source
                // folder is gated by the session's folder-create flag instead of the folder's
                // permission checker.
                if (this.target.isFolder()) {
                    if (target.isSource()) {
                        if (!repository.isFolderCreateAllowed()) {
                            return Result.failure(ActionError.MOVE_FOLDER_ROOT_PERMISSION);
                        }
                    } else if (!permissionChecker.canAddFolder()) {
                        return Result.failure(ActionError.MOVE_FOLDER_DEST_PERMISSION);
                    }
                } else if (!permissionChecker.canAddFile()) {
                    return Result.failure(ActionError.MOVE_FILE_DEST_PERMISSION);
                }
                break;
            }
        }
        return Result.success(null);
    }

    /**
     * Succeeds at the first file that is not an orphan. Non-file items and orphan files are
     * skipped, so an empty collection or one holding only orphans yields SEND_LOCAL_FILE.
     */
    public Result<Void, ActionError> canSendLocalFiles(Collection<WorkspaceItem> sources) {
        for (WorkspaceItem item : sources) {
            if (!item.isFile()) continue;
            FileItem file = (FileItem)item;
            if (file.isOrphan()) {
                continue;
            }
            return Result.success(null);
        }
        return Result.failure(ActionError.SEND_LOCAL_FILE);
    }
}
