/*
 * Persists app and per-account settings in a SecurePreferences store and reads managed values from
 * the Android RestrictionsManager. Per-account flags and counters are kept as one JSON object
 * string per setting, keyed by the value LocalFileStore.resolvePath returns for the user and
 * account. Each setter reads the whole object, changes one entry and writes the string back. Saved
 * accounts are a Gson-serialized set, rewritten as a whole on each add or remove. Removal runs
 * lazily inside a Completable, only once it is subscribed.
 */
package app.prefs.store;

import android.content.Context;
import android.content.RestrictionsManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alert.AlertFilter;
import app.logging.AppLogger;
import app.session.files.LocalFileStore;
import app.session.prefs.AccountRepository;
import app.settings.secure.SecurePreferences;
import app.settings.secure.SecurePreferences.SecureEditor;
import app.ui.common.EmitterUtils;

import com.garrito.kiteworks.domain.entity.AccountEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * An account repository that uses {@link SecurePreferences} and {@link LocalFileStore}
 */
public class AppPrefsRepository implements AccountRepository {

    public final SecurePreferences prefs;
    /**
     * Can be null when the system does not supply the restrictions service; both managed getters
     * check for that before use.
     */
    public final RestrictionsManager restrictionsManager;
    public final LocalFileStore secureStorage;

    public AppPrefsRepository(Context context,
                              SecurePreferences prefs,
                              LocalFileStore secureStorage) {
        this.prefs = prefs;
        this.restrictionsManager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        this.secureStorage = secureStorage;
    }

    @Override
    public boolean isPushEnabled(String user, String accountId) {

        String userId;
        try {
            // The resolved path is only the JSON key, so the same user and account must always
            // resolve to the same key for reads to find what setPushEnabled wrote.
            userId = secureStorage.resolvePath(user, accountId);
            String statuses = prefs.getString("key_user_push_statuses", "{}");
            JSONObject jsonBuilder = new JSONObject(statuses);
            // A missing key, or a value that is not a boolean, yields false, the same as a
            // malformed stored string caught below.
            return jsonBuilder.optBoolean(userId, false);
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        return false;
    }

    @Override
    public String getManagedServerUrl() {
        String userId = null;
        // Returns null when there is no restrictions manager, no restrictions bundle, or no
        // serverUrl entry in the bundle.
        if (restrictionsManager!= null && restrictionsManager.getApplicationRestrictions() != null) {
            userId = restrictionsManager.getApplicationRestrictions().getString("serverUrl", null);
        }
        return userId;
    }

    @Override
    public String getLastServer() {
        return prefs.getString("key_last_server", null);
    }

    @Override
    public int getFingerprintPromoCount(String user, String accountId) {
        String userId;
        try {
            userId = secureStorage.resolvePath(user, accountId);
            String statuses = prefs.getString("key_user_fingerprint_promos", "{}");
            JSONObject jsonBuilder = new JSONObject(statuses);
            // -1 marks "never recorded" and is distinct from a stored count of 0; parse failures
            // also fall through to -1.
            return jsonBuilder.optInt(userId, -1);
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        return -1;
    }

    @Override
    public int getPushPromoCount(String user, String accountId) {
        String userId;
        try {
            userId = secureStorage.resolvePath(user, accountId);
            String statuses = prefs.getString("key_user_push_promos", "{}");
            JSONObject jsonBuilder = new JSONObject(statuses);
            return jsonBuilder.optInt(userId, -1);
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        return -1;
    }

    @Override
    public boolean isReferrerChecked() {
        return prefs.getBoolean("is_referrer_checked", false);
    }

    @Override
    public void setReferrerChecked() {
        // Sets a one-way flag; nothing in this class clears it again.
        SecureEditor editor = prefs.edit();
        editor.putBoolean("is_referrer_checked", true);
        editor.commit();
    }

    @Override
    public int getSavedVersionCode() {
        // -1 means no version code has been saved yet.
        return prefs.getInt("savedVersionCode", -1);
    }

    @Override
    public void setSavedVersionCode(int value) {
        SecureEditor editor = prefs.edit();
        editor.putInt("savedVersionCode", value);
        editor.commit();
    }

    @Override
    public void setPushEnabled(String user, String accountId, boolean isLoggedIn) {
        String userId;
        try {
            userId = secureStorage.resolvePath(user, accountId);
            String statuses = prefs.getString("key_user_push_statuses", "{}");
            // Read-modify-write on the shared object keeps the other accounts' entries; for
            // example, if the stored string is {"A":true} and this account resolves to "B", the
            // result is {"A":true,"B":false}.
            JSONObject jsonBuilder = new JSONObject(statuses);
            jsonBuilder.put(userId, isLoggedIn);

            SecurePreferences.SecureEditor editor = prefs.edit();
            editor.putString("key_user_push_statuses", jsonBuilder.toString());
            editor.apply();
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void setPushPromoCount(String user, String accountId, int pendingCount) {
        String userId;
        try {
            userId = secureStorage.resolvePath(user, accountId);
            String statuses = prefs.getString("key_user_push_promos", "{}");
            JSONObject jsonBuilder = new JSONObject(statuses);
            // Overwrites any earlier count for this key, so a stored 2 becomes whatever
            // pendingCount is, such as 3.
            jsonBuilder.put(userId, pendingCount);

            SecurePreferences.SecureEditor editor = prefs.edit();
            editor.putString("key_user_push_promos", jsonBuilder.toString());
            editor.apply();
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public List<AccountEntity> getAccounts() {
        String json = prefs.getString("saved_accounts", "[]");
        Type type = new TypeToken<HashSet<AccountEntity>>() {
        }.getType();
        // Decoding into a HashSet means the returned list's order is not the stored order.
        HashSet<AccountEntity> accountEntities = new Gson().fromJson(json, type);

        return new ArrayList<>(accountEntities);
    }

    @Override
    public AccountEntity addAccount(AccountEntity account) {

        String json = prefs.getString("saved_accounts", "[]");
        Type type = new TypeToken<HashSet<AccountEntity>>() {
        }.getType();
        HashSet<AccountEntity> accountEntities = new Gson().fromJson(json, type);


        // Clears the active flag on every stored account; the account passed in keeps whatever
        // active state the caller set on it.
        for (AccountEntity item : accountEntities) {
            item.setActive(false);
        }
        // Removing first matters because HashSet.add keeps an existing equal element; without it,
        // an account equal under AccountEntity.equals would keep its old state instead of this
        // instance's.
        accountEntities.remove(account);
        accountEntities.add(account);

        SecurePreferences.SecureEditor editor = prefs.edit();
        editor.putString("saved_accounts", new Gson().toJson(accountEntities));
        editor.commit();
        return account;
    }

    @Override
    public Completable removeAccount(@NonNull String accountId) {
        // Nothing is read or written until the Completable is subscribed; an exception thrown
        // during removal is passed to the subscriber as an error.
        return Completable.create(emitter -> removeAccountFromStorage(accountId, emitter));
    }

    private void removeAccountFromStorage(String accountId, CompletableEmitter emitter) throws Exception {
        AppLogger.info("AppPrefs: removing account with id " + accountId + " from device");
        String json = prefs.getString("saved_accounts", "[]");
        Type type = new TypeToken<HashSet<AccountEntity>>() {
        }.getType();
        HashSet<AccountEntity> list = new Gson().fromJson(json, type);

        // Removing through the iterator avoids a ConcurrentModificationException, and every entry
        // whose id matches is dropped, not just the first one.
        for (Iterator<AccountEntity> iterator = list.iterator(); iterator.hasNext();) {
            AccountEntity entity = iterator.next();
            if (entity.getAccountId().equals(accountId)) {
                iterator.remove();
            }
        }

        SecureEditor editor = prefs.edit();
        editor.putString("saved_accounts", new Gson().toJson(list));
        editor.commit();
        // Signals completion only after the rewritten set has been committed.
        EmitterUtils.complete(emitter);
    }

    @Override
    public void setFingerprintPromoCount(String user, String accountId, int size) {
        String userId;
        try {
            userId = secureStorage.resolvePath(user, accountId);
            String statuses = prefs.getString("key_user_fingerprint_promos", "{}");
            JSONObject jsonBuilder = new JSONObject(statuses);
            jsonBuilder.put(userId, size);

            SecureEditor editor = prefs.edit();
            editor.putString("key_user_fingerprint_promos", jsonBuilder.toString());
            editor.apply();
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public String getManagedUsername() {
       // The three outcomes differ: null when there is no restrictions manager, an empty string
       // when there is no bundle or no username entry, otherwise the managed username.
       return restrictionsManager == null
               ? null : restrictionsManager.getApplicationRestrictions() == null
               ? "" : restrictionsManager.getApplicationRestrictions().getString("username", "");
    }

    @Override
    public int getRateAppCounter() {
        return prefs.getInt("key_rate_app_counter", 0);
    }

    @Override
    public void setIntroRequired(boolean requireLogin) {
        SecureEditor editor = prefs.edit();
        editor.putBoolean("is_intro_required", requireLogin);
        editor.commit();
    }

    @Override
    public Set<String> getRecentServers() {
        // The fresh empty set is returned when no recent servers have been stored.
        return prefs.getStringSet("key_recent_servers", new HashSet<String>());
    }

    @Override
    public void resetRateAppCounter() {
        SecureEditor editor = prefs.edit();
        editor.putInt("key_rate_app_counter", 0);
        editor.apply();
    }

    @Override
    public synchronized void reload() {
        // Starts from 0 when the key is absent, so the first call writes 1; a stored 4 becomes 5.
        int value = prefs.getInt("key_rate_app_counter", 0) + 1;
        AppLogger.info("value of counter: " + value);

        SecureEditor editor = prefs.edit();
        editor.putInt("key_rate_app_counter", value);
        editor.apply();
    }

    /**
     * Reads the key that setAppMovedToBackgroundTime writes.
     */
    @Override
    public long getAppMovedToBackgroundTime() {
        // Returns 0 when no time has been recorded.
        return prefs.getLong("key_app_moved_to_background", 0);
    }

    @Override
    public void setTimeUntilPrompt(long time) {
        SecurePreferences.SecureEditor editor = prefs.edit();
        editor.putLong("key_time_until_prompt", time);
        editor.apply();
    }

    @Override
    public long getTimeUntilPrompt() {
        return prefs.getLong("key_time_until_prompt", 0L);
    }

    @Override
    public void setAlertFilter(AlertFilter alertFilter) {
        // The two fields are stored under separate keys, so a null field removes only its own key.
        setAlertFilterArchived(alertFilter.getOnlyArchived());
        setAlertFilterRead(alertFilter.getOnlyRead());
    }

    @Override
    public AlertFilter getAlertFilter() {
        // Returns null only when both keys are absent; if one is present, the other field of the
        // AlertFilter can still be null.
        if (!prefs.contains("alert_filter_archived") && !prefs.contains("alert_filter_read")) {
            return null;
        }
        return new AlertFilter(getAlertFilterArchived(), getAlertFilterRead());
    }

    @Nullable
    public final Boolean getAlertFilterArchived() {
        if(!prefs.contains("alert_filter_archived")) {
            return null;
        }
        return prefs.getBoolean("alert_filter_archived", false);
    }

    @Nullable
    public final Boolean getAlertFilterRead() {
        if (!prefs.contains("alert_filter_read")) {
            return null;
        }
        return prefs.getBoolean("alert_filter_read", false);
    }

    @Override
    public void setAppMovedToBackgroundTime(long time) {
        SecurePreferences.SecureEditor editor = prefs.edit();
        editor.putLong("key_app_moved_to_background", time);
        editor.apply();
    }


    public final void setAlertFilterArchived(@Nullable Boolean onlyArchived) {
        // Removing the key rather than storing false lets getAlertFilterArchived report null
        // later.
        if(onlyArchived == null) {
            prefs.edit()
                    .remove("alert_filter_archived")
                    .apply();;
        } else {
            SecureEditor editor = prefs.edit();
            editor.putBoolean("alert_filter_archived", onlyArchived);
            editor.apply();
        }
    }

    public final void setAlertFilterRead(@Nullable Boolean onlyRead) {
        if (onlyRead == null) {
            prefs.edit()
                    .remove("alert_filter_read")
                    .apply();;
        } else {
            SecureEditor editor = prefs.edit();
            editor.putBoolean("alert_filter_read", onlyRead);
            editor.apply();
        }
    }



    @Override
    public void setFingerprintEnabled(String user, String accountId, boolean isEnabled) {
        String userId;
        try {
            userId = secureStorage.resolvePath(user, accountId);
            // Uses the same per-account JSON layout as the push status, under its own preference
            // key.
            String statuses = prefs.getString("key_user_fingerprint_statuses", "{}");
            JSONObject jsonBuilder = new JSONObject(statuses);
            jsonBuilder.put(userId, isEnabled);

            SecurePreferences.SecureEditor editor = prefs.edit();
            editor.putString("key_user_fingerprint_statuses", jsonBuilder.toString());
            editor.apply();
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public boolean isFingerprintEnabled(String user, String accountId) {
        String userId;
        try {
            userId = secureStorage.resolvePath(user, accountId);
            String statuses = prefs.getString("key_user_fingerprint_statuses", "{}");
            JSONObject jsonBuilder = new JSONObject(statuses);
            // Defaults to false when the account has no entry or the stored JSON cannot be parsed.
            return jsonBuilder.optBoolean(userId, false);
        } catch (JSONException e) {
            AppLogger.logException(e);
        }
        return false;
    }

    @Override
    public void setLastServer(String lastUser) {
        SecurePreferences.SecureEditor editor = prefs.edit();
        // The last server is both stored on its own and added to the recent-servers set; because
        // that is a set, a repeated server appears in it once.
        editor.putString("key_last_server", lastUser);

        Set<String> set = getRecentServers();
        set.add(lastUser);
        editor.putStringSet("key_recent_servers", set);
        editor.apply();
    }

    @Override
    @Nullable
    public String getRememberDeviceCookie(String user, String last) {
        String cookie = null;

        try {
            // Layout is a JSON object keyed by the trimmed user, whose value is an array of
            // objects keyed by the trimmed second argument, each mapping to a cookie string.
            String otpRememberedDevices = prefs.getString("key_remember_device", "{}");
            JSONObject jsonBuilder = new JSONObject(otpRememberedDevices);
            JSONArray rememberedDevices = jsonBuilder.optJSONArray(user.trim());

            if (rememberedDevices != null) {
                for (int i = 0; i < rememberedDevices.length(); i++) {
                    // optString returns an empty string for a missing key, so the loop moves on
                    // until some array entry has a non-empty cookie and returns the first one.
                    cookie = rememberedDevices.optJSONObject(i).optString(last.trim());
                    if (!TextUtils.isEmpty(cookie)) {
                        AppLogger.info("getOtpRememberedDevice -> " + user  + last);
                        return cookie;
                    }
                }
            }

        } catch (JSONException e) {
            // A parse failure is only logged, and the method falls through to return null, the
            // same as when no cookie is found.
            AppLogger.info("Cannot get OTP remembered cookies for user " + last);
        }
        return null;
    }
}
