/*
 * Runs the main screen's bottom navigation bar. The host calls setMode to choose which menu
 * appears, and each inflate path installs handleMenuItem as the item listener. That listener logs
 * a module change with the user's role label and tells the bridge which content to show. setMode
 * sets defaultTabId and restoreSelectedTab reads it, so setMode must run first. selectTab only
 * moves the highlight without running the listener, while restoreSelectedTab and
 * selectTabForFragment do run it. The badge helpers put a red number on the mail or alerts tab, or
 * remove it when the count is zero or less.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.analytics2.AnalyticsTracker;
import app.lifecycle.ViewWrapper;
import app.main.inject.MainView;
import app.main.inject.Titled;

public class MainViewWrapper extends ViewWrapper<MainView> {

    @BindView(R.id.fragment_content)
    public ViewGroup fragmentContent;

    @BindView(R.id.main_screen_navigation_layout)
    public BottomNavigationView bottomNavigationView;

    /**
     * Tab that restoreSelectedTab selects. setMode sets it to home for the default and CISO menus
     * and to mail otherwise; it holds 0 until setMode runs.
     */
    @IdRes
    public int defaultTabId;

    public AnalyticsTracker analytics;

    public Resources resources;
    public Titled userRole;

    public enum BottomMenuMode {
        MODE_BOTTOM_MENU_DEFAULT,
        MODE_BOTTOM_MENU_ONLY_MAIL_SETTINGS,
        MODE_BOTTOM_MENU_CISO_USER
    }

    public MainViewWrapper(MainView bridge,  AnalyticsTracker analytics, Titled userRole, Resources resources) {
        super(bridge);
        this.analytics = analytics;
        this.userRole = userRole;
        this.resources = resources;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public final void inflateDefaultMenu() {
        bottomNavigationView.inflateMenu(R.menu.bottom_navigation_default);
        setNavigationListener();
    }

    public final void inflateCisoMenu() {
        bottomNavigationView.inflateMenu(R.menu.bottom_navigation_ciso_user);
        setNavigationListener();
    }

    public final void showOnlyMailSettings() {
        bottomNavigationView.setVisibility(View.GONE);
        bridge.showResult(null, null);
    }

    public void setMode(BottomMenuMode mode) {
        // Clearing comes first because inflateMenu adds items to the current menu, so switching
        // modes without it would stack the items of both menus.
        bottomNavigationView.getMenu().clear();
        switch (mode) {
            case MODE_BOTTOM_MENU_ONLY_MAIL_SETTINGS:
                // Mail-only mode hides the bar and shows mail content directly, making the same
                // bridge call the mail tab makes.
                showOnlyMailSettings();
                break;
            case MODE_BOTTOM_MENU_DEFAULT:
                inflateDefaultMenu();
                bottomNavigationView.setVisibility(View.VISIBLE);
                break;
            case MODE_BOTTOM_MENU_CISO_USER:
                inflateCisoMenu();
                bottomNavigationView.setVisibility(View.VISIBLE);
                break;
        }

        // This check runs after the switch, so defaultTabId follows the mode even when the menu
        // has no item with that id, as in mail-only mode.
        if (mode == BottomMenuMode.MODE_BOTTOM_MENU_DEFAULT || mode == BottomMenuMode.MODE_BOTTOM_MENU_CISO_USER) {
            defaultTabId = R.id.home_navigation_bottom_tab;
        } else {
            defaultTabId = R.id.mail_navigation_bottom_tab;
        }
    }

    public final void setNavigationListener() {
        // BottomNavigationView's setSelectedItemId calls this listener, so selecting a tab from
        // code also logs analytics and calls the bridge.
        bottomNavigationView.setOnNavigationItemSelectedListener(this::handleMenuItem);
    }

    public void restoreSelectedTab() {
        bottomNavigationView.setSelectedItemId(defaultTabId);
    }

    /**
     * Compares against exact simple class names, and any other name leaves the selection as it is.
     * A match goes through the listener, so that tab's content is shown again.
     */
    public void selectTabForFragment(String fragmentClass) {
        if (fragmentClass.equals("HomeHostFragment")) {
            bottomNavigationView.setSelectedItemId(R.id.home_navigation_bottom_tab);
        } else if (fragmentClass.equals("FilesHostFragment")) {
            bottomNavigationView.setSelectedItemId(R.id.files_navigation_bottom_tab);
        } else if (fragmentClass.equals("MailsHostFragment")) {
            bottomNavigationView.setSelectedItemId(R.id.mail_navigation_bottom_tab);
        }
    }

    public void selectTab(@IdRes int tabId) {
        // With the listener detached, the selection only moves the highlight: no analytics event
        // and no bridge call. The listener is reinstalled afterwards.
        bottomNavigationView.setOnNavigationItemSelectedListener(null);
        bottomNavigationView.setSelectedItemId(tabId);
        setNavigationListener();
    }

    public void setBottomNavigationVisible(boolean visible) {

        if (visible) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        } else {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for every id, including ids without a case, so the bar always shows the tapped
     * item as selected.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_navigation_bottom_tab:
                analytics.trackModuleChange("home", userRole.getLabel());
                bridge.refreshContent();
                break;
            case R.id.files_navigation_bottom_tab:
                analytics.trackModuleChange("files", userRole.getLabel());
                bridge.showFolder(null);
                break;
            case R.id.mail_navigation_bottom_tab:
                analytics.trackModuleChange("mail", userRole.getLabel());
                bridge.showResult(null, null);
                break;
            case R.id.alerts_navigation_bottom_tab:
                analytics.trackModuleChange("ciso_alerts", userRole.getLabel());
                bridge.showItems(null);
                break;
        }

        return true;
    }

    public final void setBadgeCount(final int count, @IdRes int id) {
        // Zero and negative counts remove the badge rather than show a number.
        if (count <= 0) {
            clearBadge(id);
        } else {
            BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(id);
            badgeDrawable.setVisible(true);
            badgeDrawable.setNumber(count);
            badgeDrawable.setBackgroundColor(Color.RED);
            // Converts 6 dp to pixels for the current density and truncates the result: density
            // 2.0 gives 12 px and density 1.5 gives 9 px.
            int dp = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6, resources.getDisplayMetrics());
            badgeDrawable.setVerticalOffset(dp);
        }
    }

    public void showToast(String text, int length) {
        Toast.makeText(getContext(), text, length).show();
    }

    public void clearBadge(@IdRes int id) {
        bottomNavigationView.removeBadge(id);
    }

    public void setMailBadgeCount(int count) {
        setBadgeCount(count, R.id.mail_navigation_bottom_tab);
    }

    public void setAlertsBadgeCount(int count) {
        setBadgeCount(count, R.id.alerts_navigation_bottom_tab);
    }
}
