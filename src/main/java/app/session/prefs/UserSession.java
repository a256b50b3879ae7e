/*
 * Contract for the signed-in user's session: token and session key, server name and API version,
 * the stored AccountSettings, and policy flags and limits such as quota, link expiry and file
 * lifetime, along with ACLs, roles and folders. setToken and saveAccountSettings are the only
 * setters; every other method is a getter.
 */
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

public interface UserSession {

  TokenEntity getToken();

  boolean isLdapUserSearchEnabled();

  boolean isCisoUser();

  boolean isSessionActive();

  String getUserId();

  /**
   * Several ints come as value and default pairs: getSelfCopy, getReturnReceipt,
   * getIncludeFingerprint and getSecureMessage each have a Default counterpart.
   */
  int getSelfCopy();

  String getServerApiVersion();

  boolean isInsightsSharingOn();

  void setToken(TokenEntity t);

  int getIncludeFingerprint();

  int getFileLifetime();

  FolderEntity getRootFolder();

  int getSecureMessageDefault();

  String getSessionKey();

  String[] getWhiteList();

  void saveAccountSettings(AccountSettings vo, boolean isDelta, String userId);

  int getSelfCopyDefault();

  SettingsStore.NotificationState getNotificationState();

  String getProfileImage();

  boolean isDocumentProviderEnabled();

  boolean isFolderCreateAllowed();

  AccountSettings getAccountSettings();

  String getServerName();

  boolean isFirstRun();

  int getReturnReceipt();

  int getIncludeFingerprintDefault();

  boolean isFileSharingEnabled();

  boolean isLinkExpiryEnabled();

  boolean isInsightsOn();

  boolean isMailOnlyUser();

  Set<String> getExcludedFileExtensions();

  int getReturnReceiptDefault();

  boolean isClipboardEnabled();

  String getCompanyName();

  boolean isWopiEnabled();

  int getQuota();

  SourceEntity getSource();

  /**
   * Nullable, unlike getRootFolder, so callers must handle a session with no current folder.
   */
  @Nullable
  FolderEntity getCurrentFolder();

  int getMaxLinkExpiry();

  int getDefaultLinkExpiry();

  List<UserRoleEntity> getRoles();

  String getDefaultAcl();

  int getMaxFolderExpiration();

  int getSecureMessage();

  boolean isAnalyticsAllowed();

  Set<String> getAclSet();

  /**
   * Deprecated; new callers should not depend on it.
   */
  @Deprecated
  boolean isLegacyMode();
}
