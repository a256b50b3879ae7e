/*
 * Copies per-user settings out of three legacy SecurePreferences files into the stores built by
 * cipheredSharedPrefsFactory. migrateLegacyPreferences runs this only when the saved version code
 * lies between 77000 and 85000 inclusive. Server and email come from the session file. Fingerprint
 * and push flags come from JSON objects in the kiteworks file, keyed by the MD5 of the email. The
 * Wi-Fi sync flag comes from the garrito file. Each migrate step reads its legacy value, resets
 * the legacy JSON to "{}" and writes the result to the new store. The kiteworks file itself is
 * never cleared, so the order of reads and clears inside migrateLegacyPreferences matters.
 */
package app.prefs.store

import android.content.Context
import app.logging.AppLogger
import app.platform.CipherFactory
import app.settings.secure.SecurePreferences
import app.settings.secure.SecurePreferencesFactory
import app.ui.common.ApkUtils
import app.util.CryptoUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Moves values from the legacy preference files into the stores built by
 * cipheredSharedPrefsFactory, then wipes the session and garrito files.
 */
class SettingsMigrator(
    val cipheredSharedPrefsFactory: SecurePreferencesFactory,
    rsaCipherDataSource: CipherFactory,
    val context: Context
) {

    /**
     * Session, garrito and kiteworks files are opened once at construction and shared by every
     * method below.
     */
    var sessionSettings: SecurePreferences = SecurePreferences(context, rsaCipherDataSource, PREF_SESSION_APP_SETTINGS)
    var garritoSettings: SecurePreferences = SecurePreferences(context, rsaCipherDataSource, PREF_GARRITO_APP_SETTINGS)
    var kiteworksSettings: SecurePreferences = SecurePreferences(context, rsaCipherDataSource, PREF_KITEWORKS_SETTINGS)

    /**
     * The clear methods store an empty JSON object rather than removing the key, so a later lookup
     * parses "{}" and yields false for every user.
     */
    fun clearFingerprintPromos() {
        val sharedPreferenceEditor = kiteworksSettings.edit()
        sharedPreferenceEditor.putString(PREF_KEY_USER_FINGERPRINT_PROMOS, "{}")
        sharedPreferenceEditor.apply()
    }

    fun clearFingerprintStatuses() {
        val sharedPreferenceEditor = kiteworksSettings.edit()
        sharedPreferenceEditor.putString(PREF_KEY_USER_FINGERPRINT_STATUSES, "{}")
        sharedPreferenceEditor.apply()
    }

    fun clearPushPromos() {
        val sharedPreferenceEditor = kiteworksSettings.edit()
        sharedPreferenceEditor.putString(PREF_KEY_USER_PUSH_PROMOS, "{}")
        sharedPreferenceEditor.apply()
    }

    fun clearPushStatuses() {
        val sharedPreferenceEditor = kiteworksSettings.edit()
        sharedPreferenceEditor.putString(PREF_KEY_USER_PUSH_STATUSES, "{}")
        sharedPreferenceEditor.apply()
    }

    fun readMigrationUserData(): MigrationUserData {
        // The servername value becomes MigrationUserData.server and user_id becomes email, with ""
        // passed as the default for each.
        val userMail = sessionSettings.getString("servername", "")
        val userLogin = sessionSettings.getString("user_id", "")
        return MigrationUserData(userMail, userLogin)
    }

    /**
     * Hashes userId with MD5 and looks that hash up in the statuses object. A missing entry, a
     * value optBoolean cannot read as a boolean, or a JSONException all end in false.
     */
    fun isFingerprintEnabled(userId: String): Boolean {
        try {
            val json = kiteworksSettings.getString(PREF_KEY_USER_FINGERPRINT_STATUSES, "{}")
            val jsonObject = JSONObject(json)

            return jsonObject.optBoolean(CryptoUtils.md5(userId), false)
        } catch (e: JSONException) {
            AppLogger.logException(e)
        }

        return false
    }

    /**
     * Same lookup as isFingerprintEnabled, against the push statuses object.
     */
    fun isPushEnabled(userId: String): Boolean {
        try {
            val json = kiteworksSettings.getString(PREF_KEY_USER_PUSH_STATUSES, "{}")
            val jsonObject = JSONObject(json)

            return jsonObject.optBoolean(CryptoUtils.md5(userId), false)
        } catch (e: JSONException) {
            AppLogger.logException(e)
        }

        return false
    }

    /**
     * Only the session and garrito files are cleared; kiteworks keeps its reset JSON entries and
     * the referrer flag.
     */
    fun clearOldSettings() {
        sessionSettings.edit().clear().apply()
        garritoSettings.edit().clear().apply()
    }

    /**
     * Generic form of the status lookups, used for both promo keys. For example, an object holding
     * true under the hash of users.email gives true, and "{}" gives false.
     */
    private fun isPromoEnabled(key: String, userId: String): Boolean {
        try {
            val jsonObject = JSONObject(kiteworksSettings.getString(key, "{}"))
            return jsonObject.optBoolean(CryptoUtils.md5(userId), false)
        } catch (e: JSONException) {
            AppLogger.logException(e)
        }
        return false
    }

    fun migrateFingerprintPromos(users: MigrationUserData) {
        val statusFlag = isPromoEnabled(PREF_KEY_USER_FINGERPRINT_PROMOS, users.email)
        // Clear the legacy value once it has been read
        clearFingerprintPromos()
        // The boolean becomes a promo count: true gives 1, and false gives -1, including when the
        // entry is missing or the JSON fails to parse.
        val promoStates = if (statusFlag) 1 else -1
        cipheredSharedPrefsFactory.createSettings().setFingerprintPromoCount(users.server, users.email, promoStates)
    }

    fun migrateFingerprintStatuses(users: MigrationUserData) {
        val statusFlag = isFingerprintEnabled(users.email)
        // Clear the legacy value once it has been read
        clearFingerprintStatuses()
        cipheredSharedPrefsFactory.createSettings().setFingerprintEnabled(users.server, users.email, statusFlag)
    }

    fun migratePushPromos(users: MigrationUserData) {
        val statusFlag = isPromoEnabled(PREF_KEY_USER_PUSH_PROMOS, users.email)
        // Clear the legacy value once it has been read
        clearPushPromos()
        val promoStates = if (statusFlag) 1 else -1
        cipheredSharedPrefsFactory.createSettings().setPushPromoCount(users.server, users.email, promoStates)
    }

    fun migratePushStatuses(users: MigrationUserData) {
        val statusFlag = isPushEnabled(users.email)
        // Clear the legacy value once it has been read
        clearPushStatuses()
        cipheredSharedPrefsFactory.createSettings().setPushEnabled(users.server, users.email, statusFlag)
    }

    fun migrateSyncOverWifiSetting(users: MigrationUserData) {
        // Falls back to false when the garrito file has no Wi-Fi flag.
        val statusFlag = garritoSettings.getBoolean(KEY_SYNC_OVER_WIFI_ONLY, false)
        // This setting goes to a per-server, per-email file store rather than the shared settings
        // store.
        cipheredSharedPrefsFactory.createFileStore(users.server, users.email).setSyncOverWifiOnly(statusFlag)
    }

    /**
     * Sets the referrer flag in the kiteworks file, which clearOldSettings leaves in place.
     */
    fun markReferrerChecked() {
        val sharedPreferenceEditor = kiteworksSettings.edit()
        sharedPreferenceEditor.putBoolean(PREF_KEY_IS_REFERRER_CHECKED, true)
        sharedPreferenceEditor.apply()
    }

    fun migrateLegacyPreferences() {
        val preferencesStore = cipheredSharedPrefsFactory.createSettings()
        // The version code is read from the new store, not from the legacy files.
        val versionCode = preferencesStore.getSavedVersionCode()

        // Migrate only when the stored version code lies within the legacy range
        if (versionCode >= MIN_VERSION_CODE_FOR_PREFERENCE_MIGRATION && versionCode <= MAX_VERSION_CODE_FOR_PREFERENCE_MIGRATION) {

            AppLogger.info("AppMigration: migration of app preferences is started")

            // Every read from sessionSettings and garritoSettings must happen before
            // clearOldSettings, which wipes both files.
            val users = readMigrationUserData()
            migrateFingerprintStatuses(users)
            migrateFingerprintPromos(users)
            migratePushStatuses(users)
            migratePushPromos(users)
            // This reads garritoSettings, so it must stay ahead of clearOldSettings.
            migrateSyncOverWifiSetting(users)
            // Records the running app's version code in the new settings store.
            saveAppVersion(ApkUtils.getVersionCode(context))
            markReferrerChecked()
            clearOldSettings()

            AppLogger.info("AppMigration: migration of app preferences is finished successfully")
        }
    }

    /**
     * A new settings store is created from the factory on each call, as in every migrate step.
     */
    fun saveAppVersion(versionCode: Int) {
        val preferencesStore = cipheredSharedPrefsFactory.createSettings()
        preferencesStore.setSavedVersionCode(versionCode)
    }

    companion object {
        private const val PREF_SESSION_APP_SETTINGS = "SessionAppSettings"
        private const val PREF_GARRITO_APP_SETTINGS = "GarritoAppSettings"
        private const val PREF_KITEWORKS_SETTINGS = "KiteworksSettings"
        private const val PREF_KEY_USER_FINGERPRINT_PROMOS = "key_user_fingerprint_promos"
        private const val PREF_KEY_USER_FINGERPRINT_STATUSES = "key_user_fingerprint_statuses"
        private const val PREF_KEY_USER_PUSH_PROMOS = "key_user_push_promos"
        private const val PREF_KEY_USER_PUSH_STATUSES = "key_user_push_statuses"
        private const val PREF_KEY_IS_REFERRER_CHECKED = "is_referrer_checked"
        private const val KEY_SYNC_OVER_WIFI_ONLY = "KEY_SYNC_OVER_WIFI_ONLY"
        private const val MIN_VERSION_CODE_FOR_PREFERENCE_MIGRATION = 77000
        private const val MAX_VERSION_CODE_FOR_PREFERENCE_MIGRATION = 85000
    }
}
