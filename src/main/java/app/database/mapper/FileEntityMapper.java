/*
 * Converts a FileEntity to and from a database row. toContentValues flattens the entity, its four
 * optional users and its two scan statuses into named columns, and fromCursor reads the current
 * cursor row back into a new entity. The two methods must agree on column names and on encodings,
 * such as the file type stored as its enum ordinal and the statuses passed through getValue and
 * statusFromValue. The enterprise flag is never stored; the caller supplies it to fromCursor.
 */
package app.database.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.AvStatus;
import com.garrito.kiteworks.domain.entity.DlpStatus;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.UserEntity;

public class FileEntityMapper {
    /**
     * Builds the values for an insert or update. A missing user or status leaves its columns out
     * entirely, so on an update those columns keep what the row already held rather than being
     * cleared.
     */
    public @NonNull ContentValues toContentValues(FileEntity file) {
        ContentValues cv = new ContentValues();

        cv.put("name", file.getName());
        cv.put("remote_id", file.getId());
        cv.put("last_remote_modified_time", file.getModified());
        cv.put("size", file.getSize());
        cv.put("path", file.getPath());
        // Deleted, favorite and secure are written as 1 or 0; fromCursor reads deleted and
        // favorite back as ints and treats secure as true only when it equals 1.
        cv.put("deleted", file.getIsDeleted() ? 1 : 0);
        cv.put("expiry", file.getExpired());
        cv.put("parent_id", file.getParentId());
        cv.put("favorite", file.getIsFavorite() ? 1 : 0);
        cv.put("create_time", file.getCreated());
        cv.put("mime", file.getMime());
        cv.put("is_locked", file.getLockedBy());
        cv.put("has_version", file.hasVersion());
        cv.put("fingerprint", file.getFingerPrint());
        // The ordinal follows declaration order in FileEntity.FileType, so reordering or inserting
        // constants changes the meaning of rows already stored, since fromCursor indexes values()
        // with this number.
        cv.put("filetype", file.getFileType().ordinal());
        cv.put("quarantine", file.isQuarantined());
        cv.put("quarantine_by_admin", file.isQuarantinedByAdmin());
        cv.put("secure", file.isSecured() ? 1 : 0);
        cv.put("dlpLock", file.isDLPLocked());
        cv.put("permissionsBitmask", file.getPermissionsAllowedBitMask());
        cv.put("permissionsBitmaskEnabled", file.getPermissionsEnabledBitMask());
        cv.put("pushed", file.isPushed());
        cv.put("perma_link", file.getPermalink());
        cv.put("shared", file.isShared());

        // Each user is flattened to three columns (id, name, email); the fourth UserEntity
        // constructor argument is not stored and comes back as null.
        if (file.getCreator() != null) {
            cv.put("owner_id", file.getCreator().getUserId());
            cv.put("owner_name", file.getCreator().getName());
            cv.put("owner", file.getCreator().getEmail());
        }
        if (file.getModifier() != null) {
            cv.put("modifier_user_id", file.getModifier().getUserId());
            cv.put("modifier_user_name", file.getModifier().getName());
            cv.put("modifier_user_mail", file.getModifier().getEmail());
        }
        if (file.getLockOwner() != null) {
            cv.put("lock_owner_id", file.getLockOwner().getUserId());
            cv.put("lock_owner", file.getLockOwner().getName());
            cv.put("lock_owner_mail", file.getLockOwner().getEmail());
        }
        if (file.getPushUser() != null) {
            cv.put("push_user_id", file.getPushUser().getUserId());
            cv.put("push_user", file.getPushUser().getName());
            cv.put("push_user_mail", file.getPushUser().getEmail());
        }

        if (file.getAvpStatus() != null) {
            cv.put("av_status", file.getAvpStatus().getValue());
        }
        if (file.getDlpStatus() != null) {
            cv.put("dlp_status", file.getDlpStatus().getValue());
        }

        return cv;
    }

    /**
     * Reads the row the cursor is currently positioned on, so the caller must move the cursor
     * first; every column looked up here has to be in the query's projection.
     */
    public FileEntity fromCursor(Cursor cursor, boolean isEnterprise) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String parentId = cursor.getString(cursor.getColumnIndex("remote_id"));

        FileEntity file = new FileEntity();

        file.setName(name);
        file.setParentId(parentId);
        file.setId(cursor.getString(cursor.getColumnIndex("remote_id")));
        file.setModified(cursor.getLong(cursor.getColumnIndex("last_remote_modified_time")));
        file.setSize(cursor.getLong(cursor.getColumnIndex("size")));
        file.setPath(cursor.getString(cursor.getColumnIndex("path")));
        file.setIsDeleted(cursor.getInt(cursor.getColumnIndex("deleted")));
        file.setExpired(cursor.getLong(cursor.getColumnIndex("expiry")));
        // The parent id finally comes from parent_id, which replaces the value assigned from
        // remote_id a few lines above.
        file.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")));
        file.setIsFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
        file.setCreated(cursor.getLong(cursor.getColumnIndex("create_time")));
        file.setMime(cursor.getString(cursor.getColumnIndex("mime")));
        file.setLockedBy(cursor.getInt(cursor.getColumnIndex("is_locked")));
        file.setHasVersion(cursor.getInt(cursor.getColumnIndex("has_version")));
        file.setFingerPrint(cursor.getString(cursor.getColumnIndex("fingerprint")));
        file.setQuarantined(cursor.getInt(cursor.getColumnIndex("quarantine")));
        file.setQuarantinedByAdmin(cursor.getInt(cursor.getColumnIndex("quarantine_by_admin")));
        file.setSecured(cursor.getInt(cursor.getColumnIndex("secure")) == 1);
        file.setDLPLocked(cursor.getInt(cursor.getColumnIndex("dlpLock")));
        file.setPermissionsAllowedBitMask(cursor.getLong(cursor.getColumnIndex("permissionsBitmask")));
        file.setPermissionsEnabledBitMask(cursor.getLong(cursor.getColumnIndex("permissionsBitmaskEnabled")));
        file.setEnterprise(isEnterprise);
        // An ordinal outside FileType.values() throws ArrayIndexOutOfBoundsException, so the
        // stored number must come from toContentValues with the same enum.
        file.setFileType(FileEntity.FileType.values()[cursor.getInt(cursor.getColumnIndex("filetype"))]);

        // Creator and modifier are always built, even when toContentValues left their columns out
        // because the user was null, so a missing user comes back as a UserEntity holding whatever
        // those columns contain.
        file.setCreator(new UserEntity(cursor.getString(cursor.getColumnIndex("owner_id")),
                cursor.getString(cursor.getColumnIndex("owner_name")),
                cursor.getString(cursor.getColumnIndex("owner")),
                null));
        file.setModifier(new UserEntity(cursor.getString(cursor.getColumnIndex("modifier_user_id")),
                cursor.getString(cursor.getColumnIndex("modifier_user_name")),
                cursor.getString(cursor.getColumnIndex("modifier_user_mail")),
                null));

        file.setPushed(cursor.getInt(cursor.getColumnIndex("pushed")));
        file.setPermalink(cursor.getString(cursor.getColumnIndex("perma_link")));
        file.setShared(cursor.getInt(cursor.getColumnIndex("shared")));

        // Lock owner and push user are rebuilt only when isLocked() or isPushed() reports true for
        // the values just set, so these checks must run after setLockedBy and setPushed; otherwise
        // those fields stay unset even if the columns hold data.
        if (file.isLocked()) {
            file.setLockOwner(new UserEntity(cursor.getString(cursor.getColumnIndex("lock_owner_id")),
                    cursor.getString(cursor.getColumnIndex("lock_owner")),
                    cursor.getString(cursor.getColumnIndex("lock_owner_mail")),
                    null));
        }

        if (file.isPushed()) {
            file.setPushUser(new UserEntity(cursor.getString(cursor.getColumnIndex("push_user_id")),
                    cursor.getString(cursor.getColumnIndex("push_user")),
                    cursor.getString(cursor.getColumnIndex("push_user_mail")),
                    null));
        }

        // statusFromValue turns the stored strings back into enums, reversing the getValue calls
        // in toContentValues.
        file.setAvpStatus(AvStatus.statusFromValue(cursor.getString(cursor.getColumnIndex("av_status"))));
        file.setDlpStatus(DlpStatus.statusFromValue(cursor.getString(cursor.getColumnIndex("dlp_status"))));

        return file;
    }
}
