/*
 * Base AppCompat activity. On create it takes the launch and analytics trackers from the core
 * component, locks phones to portrait unless the window theme is translucent, floating or
 * swipe-to-dismiss, and colors the status and navigation bars from the current theme. Through the
 * ToolbarCallback methods, it makes a toolbar the support action bar. Subclasses turn off the
 * portrait lock by overriding shouldLockPortrait.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.android.App;

import app.analytics2.AnalyticsTracker;
import app.analytics.launch.LaunchTracker;
import app.menu.callback.ToolbarCallback;
import app.ui.common.DeviceUtils;
import app.main.client.util.ThemeUtils;

public abstract class BaseActivity extends AppCompatActivity implements ToolbarCallback {

  public LaunchTracker preferenceStore;
  public AnalyticsTracker sessionManager;

  @Override
  public void onToolbarItemSelected(Toolbar toolbar, int displayAction) {
    onToolbarBound(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // A displayAction of -1 leaves the display options as they are; any other value replaces all
    // options, and the title is then shown.
    if(actionBar != null && displayAction != -1) {
      actionBar.setDisplayOptions(displayAction);
      actionBar.setDisplayShowTitleEnabled(true);
    }
  }

  @Override public void onToolbarBound(Toolbar toolbar) {
    setSupportActionBar(toolbar);
  }

  public boolean isNightMode(Configuration newConfig) {
    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED counts as day.
    return (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
  }

  public final boolean isTranslucentOrFloating() {
    TypedValue typedValue = new TypedValue();
    getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true);
    // Each boolean theme attribute resolves into its own TypedValue; a non-zero data value means
    // true.
    boolean isTranslucent = typedValue.data != 0;

    TypedValue isFloatingTypedValue = new TypedValue();
    getTheme().resolveAttribute(android.R.attr.windowIsFloating, isFloatingTypedValue, true);
    boolean isFloating = isFloatingTypedValue.data != 0;

    TypedValue hasSwipeToDismissTypedValue = new TypedValue();
    // Below KITKAT_WATCH the attribute is not read, and the fresh TypedValue's data stays 0, so
    // swipe-to-dismiss counts as false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      getTheme().resolveAttribute(android.R.attr.windowSwipeToDismiss, hasSwipeToDismissTypedValue, true);
    }
    boolean hasSwipeToDismiss = hasSwipeToDismissTypedValue.data != 0;

    return (isTranslucent || isFloating || hasSwipeToDismiss);
  }


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.preferenceStore = App.getInstance().getCoreComponent().getLaunchTracker();
    this.sessionManager = App.getInstance().getCoreComponent().getAnalyticsReporter();
    lockOrientationIfNeeded();
    applyStatusBarStyle();
  }

  public final void lockOrientationIfNeeded() {
    // Translucent, floating and swipe-to-dismiss windows are left unlocked; Android 8.0 rejects a
    // fixed orientation request from translucent or floating activities.
    if (DeviceUtils.isPhone(this) && shouldLockPortrait() && !isTranslucentOrFloating()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }


  public void applyStatusBarStyle() {
    String currentTheme = ThemeUtils.getCurrentTheme(this);
    String themeName = ThemeUtils.getThemeName(this, R.style.AppWhiteTheme);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Any theme that does not start with the white theme's name, or a name that cannot be
      // resolved, clears the system UI flags and gets black status and navigation bars.
      if (currentTheme == null || themeName == null || !currentTheme.startsWith(themeName)) {
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().setStatusBarColor(getColor(android.R.color.black));
        getWindow().setNavigationBarColor(getColor(android.R.color.black));
      } else {
        // The value starts as Integer.MIN_VALUE (only the sign bit set) plus the light status
        // flag; night mode drops the light flag.
        int statusBarTheme = Integer.MIN_VALUE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (isNightMode(getResources().getConfiguration())) statusBarTheme = Integer.MIN_VALUE;
        // On API 26 and above the light navigation flag and a white navigation bar are added, in
        // night mode as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          statusBarTheme |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
          getWindow().setNavigationBarColor(getColor(android.R.color.white));
        }
        getWindow().getDecorView().setSystemUiVisibility(statusBarTheme);
        // Example: in day mode the light flag is present, so the status bar is white; in night
        // mode it is black.
        getWindow().setStatusBarColor(getColor(
            (statusBarTheme & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                ? android.R.color.white : android.R.color.black));
      }
    }
  }

  public boolean shouldLockPortrait() {
    return true;
  }

}
