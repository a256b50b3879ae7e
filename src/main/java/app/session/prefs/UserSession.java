package app.session.prefs;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.AccountSettings;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.TokenEntity;
import com.garrito.kiteworks.domain.entity.UserRoleEntity;

import app.prefs.store.SettingsStore;

import java.util.List;
import java.util.Set;

/**
 * Only getCurrentFolder is marked nullable; no other getter here carries a nullability annotation.
 */
public interface UserSession {

  TokenEntity getToken();

  boolean isAutoWipe();

  boolean isTouchIdEnabled();

  boolean isSessionActive();

  String getUserId();

  int getPinLength();

  String getServerUrl();

  boolean isRememberMe();

  void setToken(TokenEntity t);

  int getMaxRetries();

  int getSessionTimeout();

  FolderEntity getRootFolder();

  int getSecureMessageDefault();

  String getSessionKey();

  String[] getWhiteList();

  /**
   * The account settings go together with an isDelta flag and the user id they belong to.
   */
  void saveAccountSettings(AccountSettings vo, boolean isDelta, String userId);

  int getUploadLimit();

  SettingsStore.NotificationState getSyncStatus();

  String getUsername();

  boolean isSyncEnabled();

  boolean isOfflineMode();

  AccountSettings getAccountSettings();

  String getDeviceId();

  boolean isFirstRun();

  int getVersion();

  int getPreviousVersion();

  boolean hasPasscode();

  boolean isLocked();

  boolean isTermsAccepted();

  boolean isRegistered();

  Set<String> getPermissions();

  int getLoginCount();

  boolean isNotificationsEnabled();

  String getCompanyName();

  boolean isVerified();

  int getQuota();

  SourceEntity getSource();

  /**
   * Check for null before use.
   */
  @Nullable
  FolderEntity getCurrentFolder();

  int getViewMode();

  int getSortOrder();

  List<UserRoleEntity> getRoles();

  String getRefreshToken();

  int getDownloadCount();

  int getErrorCount();

  boolean isOnline();

  Set<String> getFavorites();

  /**
   * Deprecated; avoid adding new callers.
   */
  @Deprecated
  boolean isLegacyMode();
}
