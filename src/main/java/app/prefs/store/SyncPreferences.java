/*
 * Keeps app-side user choices, such as badge visibility, Wi-Fi-only sync, file sort order and the
 * unread inbox count, in a SecurePreferences store. Each setter writes one key through its own
 * editor, and each getter supplies a default when the key is missing. clearPreferences wipes the
 * store but keeps the value under "localKey". Change listeners are passed straight through to the
 * store.
 */
package app.prefs.store;

import android.content.SharedPreferences;

import app.events.FileSortOrder;
import app.session.prefs.AppPreferences;
import app.settings.secure.SecurePreferences;

public class SyncPreferences implements AppPreferences {
    public final SecurePreferences preferences;

    public SyncPreferences(SecurePreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public void setShowMailBadges(boolean isEnabled) {
        SecurePreferences.SecureEditor editor = preferences.edit();
        editor.putBoolean("KEY_SHOW_MAIL_BADGES", isEnabled);
        editor.commit();
    }

    @Override
    public void setSyncOverWifiOnly(boolean isEnabled) {
        SecurePreferences.SecureEditor editor = preferences.edit();
        editor.putBoolean("KEY_SYNC_OVER_WIFI_ONLY", isEnabled);
        editor.apply();
    }

    @Override
    public void setShowAlertBadges(boolean isEnabled) {
        SecurePreferences.SecureEditor editor = preferences.edit();
        editor.putBoolean("KEY_SHOW_ALERT_BADGES", isEnabled);
        editor.commit();
    }

    @Override
    public boolean isSyncOverWifiOnly() {
        // Defaults to true, so sync is limited to Wi-Fi until the user turns it off.
        return preferences.getBoolean("KEY_SYNC_OVER_WIFI_ONLY", true);
    }

    @Override
    public boolean isShowMailBadges() {
        return preferences.getBoolean("KEY_SHOW_MAIL_BADGES", true);
    }

    @Override
    public boolean isTutorialShown() {
        // Reads "WIFI_CELLULAR", defaulting to false.
        return preferences.getBoolean("WIFI_CELLULAR", false);
    }

    @Override
    public boolean isShowAlertBadges() {
        return preferences.getBoolean("KEY_SHOW_ALERT_BADGES", false);
    }

    @Override
    public int getFontSize() {
        return preferences.getInt("FILE_SIZE", 10);
    }

    @Override
    public FileSortOrder getFileSortOrder() {
        // The stored int is used as an index into FileSortOrder.values(), with 0 (the first
        // constant) as the default. A stored value beyond the last constant throws
        // ArrayIndexOutOfBoundsException.
        return FileSortOrder.values()[preferences.getInt("CONTENT_SORTING", 0)];
    }

    @Override
    public int getUnreadInboxCount() {
        return preferences.getInt("KEY_MAIL_BOX_COUNTERS", 0);
    }

    @Override
    public void setFileSortOrder(FileSortOrder sortOrder) {
        SecurePreferences.SecureEditor editor = preferences.edit();
        // The ordinal is stored, so reordering FileSortOrder's constants changes what existing
        // stored values mean.
        editor.putInt("CONTENT_SORTING", sortOrder.ordinal());
        editor.commit();
    }

    @Override
    public void setSecureMessageSetting(int fontSizeLimitGb) {
        final SecurePreferences.SecureEditor editor = preferences.edit();
        editor.putInt("KEY_SECURE_MESSAGE_SETTINGS", fontSizeLimitGb);
        editor.commit();
    }

    @Override
    public void clearPreferences() {
        // The key must be read before clearing, because clear removes it; it is then written back
        // in a second commit, so it is briefly absent between the two commits.
        final String key = preferences.getString("localKey", "");
        preferences.edit().clear().commit();
        final SecurePreferences.SecureEditor editor = preferences.edit();
        editor.putString("localKey", key);
        editor.commit();
    }

    @Override
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerListener(listener);
    }

    @Override
    public void setUnreadInboxCount(int themeId) {
        final SecurePreferences.SecureEditor editor = preferences.edit();
        // The value passed in is stored as the unread count that getUnreadInboxCount returns.
        editor.putInt("KEY_MAIL_BOX_COUNTERS", themeId);
        editor.commit();
    }

    @Override
    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterListener(listener);
    }
}
