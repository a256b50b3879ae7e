/*
 * Stores a signed-in account's token and the settings sent by the server in a SecurePreferences
 * store under fixed string keys, and reads them back as typed values or rebuilt entities. setToken
 * and saveAccountSettings do the writing. Each puts all its keys through one editor and commits
 * once at the end. Most getters read one key and fall back to a default when it was never written,
 * and several turn a stored int into a boolean with > 0 or != 0. Every version check goes through
 * getServerApiVersion, which reads the key setToken writes, so those answers follow the last token
 * saved.
 */
package app.prefs.store;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.AccountMailSendSettingsEntity;
import com.garrito.kiteworks.domain.entity.AccountMailSettingsEntity;
import com.garrito.kiteworks.domain.entity.AccountNotificationSettings;
import com.garrito.kiteworks.domain.entity.AccountPreferencesEntity;
import com.garrito.kiteworks.domain.entity.AccountSettings;
import com.garrito.kiteworks.domain.entity.AccountUserEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.TokenEntity;
import com.garrito.kiteworks.domain.entity.UserRoleEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.logging.AppLogger;
import app.session.prefs.UserSession;
import app.settings.secure.SecurePreferences;
import api.core.request.params.ApiVersion;

public class SettingsStore implements UserSession {
    /**
     * Used only to load string resources for the folder and source names built in getRootFolder,
     * getCurrentFolder and getSource.
     */
    public Context context;
    public SecurePreferences preferences;

    public SettingsStore(Context context, SecurePreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public TokenEntity getToken() {
        TokenEntity token = new TokenEntity();
        // An expiration of -1 and empty strings come back when no token has been saved, so callers
        // get a non-null TokenEntity either way.
        token.setTokenExpirationTime(preferences.getLong("access_token_expiration", -1L));
        token.setAccessToken(preferences.getString("accessToken", ""));
        token.setServer(preferences.getString("access_token_server", ""));
        token.setApiVersion(preferences.getString("access_token_server_version", ""));
        token.setServerVersionName(preferences.getString("access_token_server_version_name", ""));
        return token;
    }

    @Override
    public boolean isSessionActive() {
        // True when no server version is stored, or when the stored one is below 10.1, as decided
        // by isOlderThan.
        return isOlderThan(ApiVersion.VERSION_10_1);
    }

    @Override
    public boolean isCisoUser() {
        return preferences.getBoolean("settings_is_ciso_user", false);
    }

    @Override
    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    @Override
    public void setToken(TokenEntity token) {
        SecurePreferences.SecureEditor editor = preferences.edit();
        // These key names must match the ones getToken and getServerApiVersion read; renaming one
        // side only makes the other silently return its default.
        editor.putLong("access_token_expiration", token.getTokenExpirationTime());
        editor.putString("accessToken", token.getAccessToken());
        editor.putString("access_token_server", token.getServer());
        editor.putString("access_token_server_version", token.getApiVersion());
        editor.putString("access_token_server_version_name", token.getServerVersionName());
        editor.commit();
    }

    @Override
    public int getIncludeFingerprint() {
        return preferences.getInt("mail_include_fingerprint", 0);
    }

    @Override
    public int getFileLifetime() {
        return preferences.getInt("fileLifetime", 0);
    }

    @Override
    public String getServerApiVersion() {
        // Falls back to null rather than the empty string getToken uses. isOlderThan treats null
        // as older than every version, and isVersionUnknown treats it as unknown.
        return preferences.getString("access_token_server_version", null);
    }

    @Override
    public boolean isInsightsSharingOn() {
        return preferences.getBoolean("settings_is_ciso_third_party_sharing_enabled", false);
    }

    @Override
    public int getSelfCopy() {
        return preferences.getInt("mail_self_copy", 0);
    }

    @Override
    public boolean isFolderCreateAllowed() {
        // Stored as an int by saveAccountSettings. Any positive value means allowed; zero, a
        // negative value or a missing key means not allowed.
        return preferences.getInt("settings_folder_create", 0) > 0;
    }

    @Override
    public boolean isLdapUserSearchEnabled() {
        return preferences.getBoolean("ldapUserSearch", false);
    }

    @Override
    public void saveAccountSettings(AccountSettings settings, boolean updateEncryptionKey, String deviceId) {
        SecurePreferences.SecureEditor editor = preferences.edit();
        editor.putString("version", settings.serverVersion);
        editor.putBoolean("server_analytics_allowed", settings.getAnalyticsAllowed() > 0);
        // The device id passed in is what gets stored under this key, and getServerName returns
        // it.
        editor.putString("servername", deviceId);

        AccountUserEntity user = settings.getUserEntityEntity();
        // The email is stored under "user_id" and returned by getUserId. The entity's user id goes
        // under "userid", which getCompanyName reads.
        editor.putString("user_id", user.getEmail());
        editor.putString("user_name", user.getName());
        editor.putString("userid", user.getUserId());
        editor.putString("settings_profile_image", user.getProfileImage());

        editor.putString("settings_service_name", settings.getUserFolders().getServiceName());
        editor.putString("settings_user_my_folder_id", settings.getUserFolders().getMyFolderId());
        // Folder ids are written as text because getRootFolder, getCurrentFolder and getSource
        // read them back with getString and string defaults.
        editor.putString("settings_base_folder_id", String.valueOf(user.getBasedir()));
        editor.putString("settings_temp_folder_id", String.valueOf(user.getTempFolder()));

        // This local shadows the field of the same name, so from here on "preferences" is the
        // server entity, not the store; getSessionKey still reads the store because it goes
        // through the field.
        AccountPreferencesEntity preferences = settings.getAccountPreferencesEntity();
        // The local key is written only when none is stored yet, so later saves keep the first
        // one. SyncPreferences.clearPreferences also carries a value under the same key name
        // across a clear.
        if (TextUtils.isEmpty(getSessionKey())) {
            editor.putString("localKey", preferences.getMobileLocalStoreKey());
        }
        editor.putInt("editor_only", preferences.getEditorOnly());
        editor.putString("mobile_app_whitelist", preferences.getWhiteList());
        editor.putInt("mobileSyncItemsLimit", preferences.getMobileSyncItemsLimit());
        editor.putBoolean("settings_document_provider_enabled", preferences.getAndroidDocumentExtension());
        editor.putBoolean("settings_wopi_enabled", preferences.getIosDocumentExtension());
        // Copying into a HashSet drops duplicate extensions and any order the server list had.
        editor.putStringSet("excludedFileExtension", new HashSet<>(preferences.getExcludedFileExtension()));
        editor.putInt("settings_folder_create", preferences.getFolderCreate());
        // Converted by toAskPinMode (server 0 becomes 2, 1 stays 1, anything else becomes 0);
        // isFirstRun later compares this value against 2.
        editor.putInt("mobile_app_ask_pin", toAskPinMode(preferences.getAskPin()));
        editor.putInt("enhancedRequestFile", preferences.getEnhancedRequestFile());
        editor.putBoolean("fileExpirationExtend", preferences.getFileExpirationExtend() > 0);
        editor.putInt("folderExpirationMax", preferences.getFolderExpirationMax());
        editor.putInt("fileExpirationReminder", preferences.getFileReminder());
        editor.putInt("fileLifetime", preferences.getFileLifetime());
        // Written as a string, unlike max3GFileSize, so it must be read back with getString.
        editor.putString("maxWifiFileSize", String.valueOf(preferences.getAppMaxFilesizeWifi()));
        editor.putInt("max3GFileSize", preferences.getAppMaxFilesize3g());
        editor.putString("helpUrl", preferences.getHelpURL());
        editor.putString("feedbackEmail", preferences.getContactEmail());
        editor.putString("gettingStartedUrl", preferences.getGettingStartedLink());
        editor.putString("settings_default_encryption_scheme", preferences.getDefaultEncryptionScheme());
        editor.putInt("mobile_app_session_refresh_time", preferences.getAppSessionRefreshTime() * 1000); // convert from seconds to milliseconds
        editor.putInt("settings_note_taking_enabled", preferences.getEnableNoteTaking());
        editor.putInt("settings_secure_folder_enabled", preferences.getSecureFolder());
        editor.putInt("settings_mail_only_user", preferences.getMailOnlyUser());
        editor.putBoolean("ldapUserSearch", preferences.getLdapUserSearch() > 0);
        editor.putInt("secure_message", preferences.getSecureMessage());
        editor.putInt("secure_message_default", preferences.getSecureMessageDefault());
        editor.putInt("mail_return_receipt", preferences.getReturnReceipt());
        editor.putInt("mail_return_receipt_default", preferences.getReturnReceiptDefault());
        editor.putInt("mail_include_fingerprint", preferences.getIncludeFingerprint());
        editor.putInt("mail_include_fingerprint_default", preferences.getIncludeFingerprintDefault());
        editor.putInt("mail_self_copy", preferences.getSelfCopy());
        editor.putInt("mail_self_copy_default", preferences.getSelfCopyDefault());
        // The touch id value is kept under "server_settings_fingerprint", the key getQuota checks.
        editor.putInt("server_settings_fingerprint", preferences.getTouchId());
        editor.putInt("server_clipboard_enabled", preferences.getClipboardEnabled());
        editor.putBoolean("settings_is_ciso_user", preferences.isCISOUser());
        editor.putBoolean("settings_is_ciso_feature_enabled", preferences.isInsightsOn());
        editor.putBoolean("settings_is_ciso_third_party_sharing_enabled", preferences.isInsightsSharingOn());
        editor.putBoolean("settings_is_sharing_files_enabled", preferences.isFileSharingEnabled());

        AccountMailSettingsEntity accountMailSettings = preferences.accountMailSettingsEntity;
        // Both nested entities are dereferenced without null checks, so settings missing mail data
        // throw here before commit is reached.
        AccountMailSendSettingsEntity accountMailSendSettings = accountMailSettings.accountMailSendSettingsEntity;
        editor.putInt("sendOptionEnabledLinkExpiry", accountMailSendSettings.getLinkExpiry());
        // The int "ACL" comes from the send settings, while the "ACLSet" string set comes from the
        // mail settings' list; getAclSet returns the latter.
        editor.putInt("ACL", accountMailSendSettings.getACL());
        editor.putStringSet("ACLSet", new HashSet<>(accountMailSettings.getACL()));
        editor.putString("default_acl", accountMailSettings.getAclDefault());
        editor.putInt("maxLinkExpiry", accountMailSettings.getMaxLinkExpiry());
        editor.putInt("defaultLinkExpiry", accountMailSettings.getDefaultLinkExpiry());
        // Stored as an int; getNotificationState maps it back through NotificationState.fromValue,
        // with -1 as the missing-key default.
        editor.putInt("settings_is_notification_feature_enabled_for_user", AccountNotificationSettings.toInt(preferences.getNotificationEnabled()));

        Gson converter = new Gson();
        // Gson writes the roles as a JSON array string, which getRoles parses back one element at
        // a time.
        String rolesJson = converter.toJson(settings.accountPreferencesEntity.getUserRolePermissions().getRole());
        editor.putString("permission_roles", rolesJson);

        editor.commit();
    }

    @Override
    public int getSecureMessageDefault() {
        return preferences.getInt("secure_message_default", 0);
    }

    @Override
    public NotificationState getNotificationState() {
        int defaultValue = NotificationState.UNAVAILABLE.getValue();
        // A missing key gives -1 and so UNAVAILABLE. A stored value outside -1..1, such as 2,
        // makes fromValue return null.
        return NotificationState.fromValue(preferences.getInt("settings_is_notification_feature_enabled_for_user", defaultValue));
    }

    @Override
    public String getSessionKey() {
        return preferences.getString("localKey", "");
    }

    @Override
    public int getSelfCopyDefault() {
        return preferences.getInt("mail_self_copy_default", 0);
    }

    @Override
    public String[] getWhiteList() {
        String whiteList = preferences.getString("mobile_app_whitelist", "*");
        // A missing key gives "*", which yields the one-element array ["*"]. A stored empty string
        // yields an empty array, and "a,b" yields ["a", "b"].
        return TextUtils.isEmpty(whiteList) ? new String[0] : whiteList.split(",");
    }

    @Override
    public String getProfileImage() {
        return preferences.getString("settings_profile_image", null);
    }

    @Override
    public FolderEntity getRootFolder() {
        // The returned folder's id is the temp folder id and its parent is the base folder id,
        // both "-1" before any settings are saved; the child lists start empty.
        String tempFolderId = preferences.getString("settings_temp_folder_id", "-1");
        String basedir = preferences.getString("settings_base_folder_id", "-1");
        String name = context.getString(R.string.folder_content_my_folder);
        FolderEntity folder = new FolderEntity();
        folder.setId(tempFolderId);
        folder.setName(name);
        folder.setEnterprise(false);
        folder.getContent().setFolders(new ArrayList<>());
        folder.getContent().setFiles(new ArrayList<>());
        folder.setParentId(basedir);
        return folder;
    }

    @Override
    public boolean isDocumentProviderEnabled() {
        return preferences.getBoolean("settings_document_provider_enabled", false);
    }

    @Override
    public boolean isLegacyMode() {
        // True only when a version is stored and it is at least 9.
        return !isOlderThan(ApiVersion.VERSION_9);
    }

    public final boolean isOlderThan(ApiVersion version) {
        String serverVersion = getServerApiVersion();
        // With no stored version this returns true without calling ApiVersion.fromString.
        return serverVersion == null || !ApiVersion.fromString(serverVersion).isAtLeast(version);
    }

    public final boolean isVersionUnknown() {
        final String serverVersion = getServerApiVersion();
        // Looks for an exact string match against each constant's version name; a null stored
        // version matches none of them, so the method returns true.
        for (ApiVersion item : ApiVersion.values()) {
            if (item.getVersionName().equals(serverVersion)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getServerName() {
        return preferences.getString("servername", null);
    }

    @Override
    public boolean isFirstRun() {
        // The default of 2 makes this false before any settings are saved. Afterwards it is true
        // unless the server's askPin was 0, which toAskPinMode turned into 2.
        return preferences.getInt("mobile_app_ask_pin", 2) != 2;
    }

    @Override
    public int getReturnReceipt() {
        return preferences.getInt("mail_return_receipt", 0);
    }

    @Override
    public int getIncludeFingerprintDefault() {
        return preferences.getInt("mail_include_fingerprint_default", 0);
    }

    @Override
    public boolean isFileSharingEnabled() {
        return preferences.getBoolean("settings_is_sharing_files_enabled", false);
    }

    @Override
    public boolean isLinkExpiryEnabled() {
        return preferences.getInt("sendOptionEnabledLinkExpiry", 0) != 0;
    }

    @Override
    public boolean isMailOnlyUser() {
        return preferences.getInt("settings_mail_only_user", 0) > 0;
    }

    @Override
    public Set<String> getExcludedFileExtensions() {
        return preferences.getStringSet("excludedFileExtension", new HashSet<>());
    }

    @Override
    public int getReturnReceiptDefault() {
        return preferences.getInt("mail_return_receipt_default", 0);
    }

    @Override
    public boolean isClipboardEnabled() {
        // Defaults to 1, so the clipboard counts as enabled until saved settings store 0 or less.
        return preferences.getInt("server_clipboard_enabled", 1) > 0;
    }

    @Override
    public int getDefaultLinkExpiry() {
        return preferences.getInt("defaultLinkExpiry", 0);
    }

    @Override
    public boolean isInsightsOn() {
        return preferences.getBoolean("settings_is_ciso_feature_enabled", false);
    }

    @Override
    public AccountSettings getAccountSettings() {
        AccountSettings settings = new AccountSettings();
        // Only the session key is filled in; every other field keeps the AccountSettings defaults.
        settings.setMobileDataEncryptionKey(getSessionKey());
        return settings;
    }

    @Override
    public int getMaxLinkExpiry() {
        return preferences.getInt("maxLinkExpiry", 0);
    }

    @Override
    public Set<String> getAclSet() {
        return preferences.getStringSet("ACLSet", new HashSet<>());
    }

    @Override
    public String getDefaultAcl() {
        return preferences.getString("default_acl", null);
    }

    @Override
    public int getSecureMessage() {
        return preferences.getInt("secure_message", 1);
    }

    @Override
    public boolean isAnalyticsAllowed() {
        return preferences.getBoolean("server_analytics_allowed", true);
    }

    @Override
    public List<UserRoleEntity> getRoles() {
        List<UserRoleEntity> roles = new ArrayList<>();
        String rolesAsString = preferences.getString("permission_roles", "");
        // An empty or missing value skips parsing and returns an empty list.
        if (rolesAsString.length() > 0) {
            try {
                JSONArray rolesJson = new JSONArray(rolesAsString);
                for (int i = 0; i < rolesJson.length(); i++) {
                    // This inner catch logs and skips an element that is not a JSON object, so the
                    // other roles still load; the outer catch handles a string that is not a JSON
                    // array at all, and the list stays empty.
                    try {
                        JSONObject innerJson = rolesJson.getJSONObject(i);
                        Gson converter = new Gson();
                        roles.add(converter.fromJson(innerJson.toString(), UserRoleEntity.class));
                    } catch (JSONException e) {
                        AppLogger.logException(e);
                    }
                }
            } catch (JSONException e) {
                AppLogger.logException(e);
            }
        }
        return roles;
    }

    @Override
    public String getCompanyName() {
        return preferences.getString("userid", "");
    }

    @Override
    public boolean isWopiEnabled() {
        return preferences.getBoolean("settings_wopi_enabled", false);
    }

    @Override
    public int getMaxFolderExpiration() {
        return preferences.getInt("folderExpirationMax", 0);
    }

    @Override
    @Nullable
    public FolderEntity getCurrentFolder() {
        String myFolderId = preferences.getString("settings_user_my_folder_id", "-1");
        // Unlike getRootFolder, a missing my-folder id returns null instead of a folder with id
        // "-1", so callers must check for null.
        if (TextUtils.equals("-1", myFolderId)) {
            return null;
        }
        String basedir = preferences.getString("settings_base_folder_id", "-1");
        String name = context.getString(R.string.folder_content_my_folder);
        FolderEntity folder = new FolderEntity();
        folder.setId(myFolderId);
        folder.setName(name);
        folder.setEnterprise(false);
        folder.getContent().setFolders(new ArrayList<>());
        folder.getContent().setFiles(new ArrayList<>());
        folder.setParentId(basedir);
        return folder;
    }

    @Override
    public int getQuota() {
        boolean isServerUnknown = isVersionUnknown();
        // `||` binds tighter than `?:`, so the result is 1 when the stored flag is positive or the
        // server version matches a known ApiVersion name, and 0 only when both fail.
        return preferences.getInt("server_settings_fingerprint", 0) > 0 || !isServerUnknown ? 1 : 0;
    }

    @Override
    public SourceEntity getSource() {
        // The base folder id defaults to "0" here, not the "-1" used by the folder getters. The
        // source always gets type id -10 and empty child lists.
        String basedir = preferences.getString("settings_base_folder_id", "0");
        // The resource string is the fallback name, used only when saveAccountSettings never
        // stored a service name.
        String name = preferences.getString("settings_service_name", context.getString(R.string.folder_content_default_service_name));

        SourceEntity source = new SourceEntity();
        source.setId(basedir);
        source.setName(name);
        source.setEnterprise(false);
        source.getContent().setFolders(new ArrayList<>());
        source.getContent().setFiles(new ArrayList<>());
        source.setTypeId(-10);

        return source;
    }

    // Helper

    public final int toAskPinMode(int value) {
        // Maps the server's ask-pin value to the stored mode: 0 gives 2, 1 gives 1, and any other
        // value, such as -1 or 5, gives 0.
        switch (value) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    // Nested

    public enum NotificationState {
        /**
         * fromValue matches stored ints against these values: -1, 1 and 0.
         */
        UNAVAILABLE(-1),
        TURNED_ON(1),
        TURNED_OFF(0);

        private final int value;

        NotificationState(int value) {
            this.value = value;
        }

        public static NotificationState fromValue(Integer key) {
            // A null key, or one outside -1..1, returns null rather than UNAVAILABLE.
            if (key != null && key > -2 && key < 2) {
                for (NotificationState notification : NotificationState.values()) {
                    // The int field is autoboxed to Integer, so equals compares by value.
                    if (key.equals(notification.value)) {
                        return notification;
                    }
                }
            }
            return null;
        }

        public Integer getValue() {
            return value;
        }
    }
}
