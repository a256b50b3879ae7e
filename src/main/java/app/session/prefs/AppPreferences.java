package app.session.prefs;

import android.content.SharedPreferences;

import app.events.FileSortOrder;

public interface AppPreferences {
  void setDarkMode(boolean state);
  boolean isTutorialShown();
  int getFontSize();
  /**
   * The value is in pixels, going by the parameter name.
   */
  void setFontSize(int sizePx);
  boolean isCrashReportingEnabled();
  void setDebugMode(boolean mode);
  boolean isAnalyticsEnabled();
  void clearPreferences();

  boolean isLockEnabled();
  void setSoundEnabled(boolean state);

  void setSecurityPolicy(FileSortOrder order);
  FileSortOrder getSecurityPolicy();
  /**
   * Unregister with the same listener instance that was registered.
   */
  void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener);
  void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

  /**
   * Takes a resource id, not a raw theme value.
   */
  void setThemeId(int resId);
  int getThemeId();
}
