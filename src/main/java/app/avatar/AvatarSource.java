/*
 * Contract for a session's avatar and role data: an asynchronous avatar load that yields a Result,
 * role entities and a permission map keyed by role id, plus server and flag accessors.
 */
package app.avatar;

import android.graphics.Bitmap;

import com.garrito.kiteworks.domain.entity.UserRoleEntity;

import app.model.Permission;
import app.util.result.Result;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

public interface AvatarSource {

    void setEnabled(boolean enabled);

    String getServer();

    boolean isActive();

    boolean isLocked();

    Single<Result<Bitmap, Exception>> loadAvatar(InputStream data);

    List<UserRoleEntity> getUserRoles();

    boolean isAvailable();

    Map<Integer, Permission> getRoleMap();

    int getStorageType();
}
