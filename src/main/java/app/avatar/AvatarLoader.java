/*
 * Serves one user session's profile avatar and role permissions, and exposes several preference
 * and role-source values through the AvatarSource methods. Avatar work runs inside RxJava Singles.
 * loadAvatar uploads the given stream and refreshes the user's stored profile image from the
 * account settings, and only if that succeeded does it download and decode the new image.
 * Exceptions during upload and download are caught and delivered through onSuccess as failed
 * Result values, so subscribers check isSuccess rather than relying on onError. Each server call
 * goes through the source that the router selects for the token's API version.
 */
package app.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garrito.kiteworks.domain.entity.UserRoleEntity;

import app.account.api.ApiVersionRouter;
import app.model.Permission;
import app.session.UserSession;
import app.session.prefs.AppPreferences;
import app.ui.common.SignatureRecord;
import app.userrole.mapping.UserRoleMapper;
import app.util.result.Result;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

public class AvatarLoader implements AvatarSource {

    public final UserSession account;
    public final app.session.prefs.UserSession roleSource;
    public final AppPreferences preferences;
    /**
     * Turns role entities into Permission models for getRoleMap.
     */
    public final UserRoleMapper mapper = new UserRoleMapper();
    public final ApiVersionRouter apiFactory;

    public AvatarLoader(UserSession account,
                 app.session.prefs.UserSession roleSource,
                 AppPreferences preferences,
                 ApiVersionRouter apiFactory) {

        this.account = account;
        this.roleSource = roleSource;
        this.preferences = preferences;
        this.apiFactory = apiFactory;
    }


    @Override
    public void setEnabled(boolean enabled) {
        preferences.setSyncOverWifiOnly(enabled);
    }
    @Override
    public String getServer() {
        return roleSource.getServerName();
    }

    @Override
    public boolean isActive() {
        return roleSource.isFirstRun();
    }

    @Override
    public boolean isLocked() {
        return preferences.isSyncOverWifiOnly();
    }

    @Override
    public Single<Result<Bitmap, Exception>> loadAvatar(InputStream data) {
        // The upload finishes before the download starts: flatMap subscribes to loadAvatarAsync
        // only after uploadAsync emits, and only when that result succeeded.
        return uploadAsync(data)
                .flatMap(this::toAvatarResult);
    }

    @Override
    public List<UserRoleEntity> getUserRoles() {
        return roleSource.getRoles();
    }

    @Override
    public boolean isAvailable() {
        return preferences.isTutorialShown();
    }

    @Override
    public Map<Integer, Permission> getRoleMap() {
        List<UserRoleEntity> roles = roleSource.getRoles();
        List<Permission> models = new ArrayList<>();

        // Roles are mapped in list order, and an empty list gives an empty map.
        for (UserRoleEntity role : roles) {
            models.add(mapper.toOutput(role));
        }
        return toRoleMap(models);
    }

    @Override
    public int getStorageType() {
        return preferences.getFontSize();
    }

    public final Map<Integer, Permission> toRoleMap(List<Permission> models) {
        Map<Integer, Permission> map = new HashMap<>();
        for (Permission role : models) {
            // A repeated role id overwrites the earlier entry, so the last Permission wins. For
            // example, ids 3, 5, 3 give a map of two entries that holds the second id-3
            // Permission.
            map.put(role.getRoleId(), role);
        }
        return map;
    }

    public Single<Result<Bitmap, Exception>> loadAvatarAsync() {
        // Nothing is downloaded until the Single is subscribed, and each subscription downloads
        // again.
        return Single.create(this::loadAvatarSync);
    }

    private void loadAvatarSync(SingleEmitter<Result<Bitmap, Exception>> observer) throws Exception {
        // try-with-resources closes the downloaded stream after decoding, whether decoding
        // succeeds or throws.
        try (InputStream data = apiFactory.selectSource(account.getTokenData().getApiVersion())
                    .downloadProfileImage(account.getTokenData(),
                            account.getUser().getUserId(),
                            account.getUser().getProfileImage())) {

            // BitmapFactory.decodeStream returns null when the bytes are not a decodable image,
            // and that null is passed to prepareBitmap as it is.
            observer.onSuccess(Result.success(SignatureRecord.prepareBitmap(BitmapFactory.decodeStream(data))));

        } catch (Exception e) {
            observer.onSuccess(Result.failure(e));
        }
    }

    public final Single<Result<Boolean, Exception>> uploadAsync(InputStream data) {
        // The stream is read only when the returned Single is subscribed.
        return Single.create(g0 -> uploadAvatar(data, g0));
    }

    /**
     * Any exception becomes a failed Result passed to onSuccess, so the caller always receives a
     * value. The session's user then takes the profile image the server now names.
     */
    private void uploadAvatar(InputStream data, SingleEmitter<Result<Boolean, Exception>> observer) throws Exception {
        try {
            apiFactory.selectSource(account.getTokenData().getApiVersion())
                    .uploadProfileImage(account.getTokenData(), data, account.getUser().getUserId());
            // This runs only if the upload call returned without throwing. blockingGet holds the
            // subscribing thread until the account-settings call completes.
            account.getUser().setProfileImage(apiFactory.selectSource(account.getTokenData().getApiVersion())
                    .fetchAccountSettings(account.getTokenData()).blockingGet().getUserEntityEntity().getProfileImage());

            observer.onSuccess(Result.success(true));
        } catch (Exception e) {

            observer.onSuccess(Result.failure(e));
        }
    }

    private SingleSource<Result<Bitmap, Exception>> toAvatarResult(Result result) throws Exception {
        if (result.isSuccess()) {
            return loadAvatarAsync();
        }
        // The raw Result type lets any result in here. The failed upload's error is cast to
        // Exception and becomes the error of the Bitmap result.
        return Single.just(Result.failure((Exception) result.getError()));
    }
}
