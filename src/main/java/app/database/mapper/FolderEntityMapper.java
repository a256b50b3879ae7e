/*
 * Maps a FolderEntity to and from a folder row. Scalar fields go into columns directly or as text,
 * and the creator and modifier are flattened into id, name and email columns. The user role is
 * kept as a JSON string, produced and parsed by the shared Gson instance through roleToString and
 * stringToRole. fromCursor reads the current cursor row, and the enterprise flag is supplied by
 * the caller rather than stored.
 */
package app.database.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.UserEntity;
import com.garrito.kiteworks.domain.entity.UserRoleEntity;

import com.google.gson.Gson;

public class FolderEntityMapper {
    /**
     * Created once per mapper and reused for every role conversion in both directions.
     */
    public final Gson gson = new Gson();

    public @NonNull ContentValues toContentValues(@NonNull FolderEntity folder) {
        ContentValues cv = new ContentValues();
        cv.put("name", folder.getName());
        cv.put("remote_id", folder.getId());
        cv.put("ecm_type", folder.getType());
        cv.put("user_type", folder.getUserRoleId());

        // A null creator or modifier leaves its three columns out, so an update keeps the previous
        // values and fromCursor still builds a UserEntity from whatever the columns hold.
        if (folder.getCreator() != null) {
            cv.put("creator_user_id", folder.getCreator().getUserId());
            cv.put("creator", folder.getCreator().getName());
            cv.put("creator_user_mail", folder.getCreator().getEmail());
        }

        if (folder.getModifier() != null) {
            cv.put("modifier_user_id", folder.getModifier().getUserId());
            cv.put("modifier_user_name", folder.getModifier().getName());
            cv.put("modifier_user_mail", folder.getModifier().getEmail());
        }

        // The role is written only when present; fromCursor passes the stored string to Gson,
        // which returns null for a null string, so a folder with no stored role comes back with a
        // null role entry.
        if (folder.getUserRoleEntry() != null) {
            cv.put("current_user_role", roleToString(folder.getUserRoleEntry()));
        }

        cv.put("expiry", folder.getExpire());
        cv.put("last_file_added_time", folder.getModified());
        cv.put("path", folder.getPath());
        // These values are written as text, e.g. a secured folder becomes "1", and fromCursor
        // reads them with getInt, relying on SQLite to convert numeric text to the number.
        cv.put("deleted", String.valueOf(folder.getIsDeleted()));
        cv.put("parent_remote_id", folder.getParentId());
        cv.put("perma_link", folder.getPermalink());
        cv.put("favorite", String.valueOf(folder.isFavorite() ? 1 : 0));
        cv.put("create_time", folder.getCreated());
        cv.put("secure", String.valueOf(folder.isSecured() ? 1 : 0));
        cv.put("nested_folders_count", String.valueOf(folder.getFolderCount()));
        cv.put("nested_files_count", String.valueOf(folder.getFileCount()));
        cv.put("files_lifetime", String.valueOf(folder.getFileLifetime()));
        cv.put("shared", String.valueOf(folder.isShared() ? 1 : 0));
        cv.put("permissionsBitmask", folder.getPermissionsAllowedBitMask());
        cv.put("permissionsBitmaskEnabled", folder.getPermissionsEnabledBitMask());
        cv.put("description", folder.getDescription());
        return cv;
    }

    public @NonNull FolderEntity fromCursor(@NonNull Cursor cursor, boolean isEnterprise) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        // The remote_id value read here becomes the folder's own id; the parent id comes from
        // parent_remote_id.
        String parentId = cursor.getString(cursor.getColumnIndex("remote_id"));

        FolderEntity folder = new FolderEntity();
        folder.setName(name);
        folder.setId(parentId);
        folder.setParentId(cursor.getString(cursor.getColumnIndex("parent_remote_id")));
        folder.setUserRoleId(cursor.getInt(cursor.getColumnIndex("user_type")));
        folder.setCreator(new UserEntity(cursor.getString(cursor.getColumnIndex("creator_user_id")),
                cursor.getString(cursor.getColumnIndex("creator")),
                cursor.getString(cursor.getColumnIndex("creator_user_mail")),
                null));
        folder.setModifier(new UserEntity(cursor.getString(cursor.getColumnIndex("modifier_user_id")),
                cursor.getString(cursor.getColumnIndex("modifier_user_name")),
                cursor.getString(cursor.getColumnIndex("modifier_user_mail")),
                null));
        folder.setType(cursor.getString(cursor.getColumnIndex("ecm_type")));
        folder.setModified(cursor.getLong(cursor.getColumnIndex("last_file_added_time")));
        folder.setExpire(cursor.getLong(cursor.getColumnIndex("expiry")));
        folder.setParentId(cursor.getString(cursor.getColumnIndex("parent_remote_id")));
        folder.setPermalink(cursor.getString(cursor.getColumnIndex("perma_link")));
        // Favorite, secure and shared are true only for exactly 1; any other stored number reads
        // as false.
        folder.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")) == 1);
        folder.setIsDeleted(cursor.getInt(cursor.getColumnIndex("deleted")));
        folder.setCreated(cursor.getLong(cursor.getColumnIndex("create_time")));
        folder.setSecured(cursor.getInt(cursor.getColumnIndex("secure")) == 1);
        folder.setFolderCount(cursor.getInt(cursor.getColumnIndex("nested_folders_count")));
        folder.setFileCount(cursor.getInt(cursor.getColumnIndex("nested_files_count")));
        folder.setFileLifetime(cursor.getInt(cursor.getColumnIndex("files_lifetime")));
        folder.setShared(cursor.getInt(cursor.getColumnIndex("shared")) == 1);
        folder.setPath(cursor.getString(cursor.getColumnIndex("path")));
        folder.setPermissionsAllowedBitMask(cursor.getLong(cursor.getColumnIndex("permissionsBitmask")));
        folder.setPermissionsEnabledBitMask(cursor.getLong(cursor.getColumnIndex("permissionsBitmaskEnabled")));
        folder.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        folder.setEnterprise(isEnterprise);

        // The role is decoded last; a role JSON that Gson cannot parse makes it throw, after all
        // other fields were already set on the local folder.
        folder.setUserRoleEntry(stringToRole(cursor.getString(cursor.getColumnIndex("current_user_role"))));
        return folder;
    }

    /**
     * Serializes the role with Gson's default field-based rules; stringToRole must read the same
     * format back.
     */
    public final String roleToString(UserRoleEntity role) {
        return gson.toJson(role);
    }

    public final UserRoleEntity stringToRole(String roleJson) {
        return gson.fromJson(roleJson, UserRoleEntity.class);
    }
}
