/*
 * Contract for app-wide settings: badge visibility, tutorial state, font size, Wi-Fi-only sync,
 * file sort order and the unread inbox count.
 */
package app.session.prefs;

import android.content.SharedPreferences;

import app.events.FileSortOrder;

public interface AppPreferences {
  void setShowAlertBadges(boolean state);
  boolean isTutorialShown();
  int getFontSize();
  void setSecureMessageSetting(int sizePx);
  boolean isShowAlertBadges();
  void setSyncOverWifiOnly(boolean mode);
  boolean isSyncOverWifiOnly();
  void clearPreferences();

  boolean isShowMailBadges();
  void setShowMailBadges(boolean state);

  void setFileSortOrder(FileSortOrder order);
  FileSortOrder getFileSortOrder();
  /**
   * Takes an Android SharedPreferences change listener, so callers learn of setting changes
   * through that callback; pair it with unregisterListener.
   */
  void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener);
  void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

  void setUnreadInboxCount(int resId);
  int getUnreadInboxCount();
}
