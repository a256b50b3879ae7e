/*
 * Helps with view layout: swapping id-tagged children of a parent with optional animations,
 * inflating toolbars and FABs, converting dp and measuring the screen and navigation bar.
 * setupToolbar and setupFab set layout params, then call swapViewWithAnimation with a fixed id, so
 * calling them again replaces the earlier view instead of adding a second one.
 * swapViewWithAnimation chooses between an animated exit, a direct replacement or a fresh attach,
 * and leaves the attaching to attachViewWithId.
 */
package app.ui.common.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.WorkspaceToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.common.animation.AnimatorUtils;

public class LayoutUtils {

    private LayoutUtils() {
        // no instance
    }

    /**
     * The listener must get onAnimationEnd called, because swapViewWithAnimation removes the old
     * view only there. Without it the view stays attached.
     */
    public interface ExitAnimator {

        void animate(View toRemove, AnimatorListenerAdapter listener);
    }

    /**
     * The listener may be null, since attachViewWithId always passes null.
     */
    public interface EnterAnimator {

        void animate(View toAdd, AnimatorListenerAdapter listener);
    }

    /*
      The child identified by id in the parent ViewGroup is replaced by view.

      If view is null, the existing child is removed, animated by exitAnimator when one is given.

      The enterAnimator is only applied when no child with the given id existed before.
          */
    public static void swapViewWithAnimation(int id, ViewGroup parent,
                                             @Nullable View view, @Nullable ExitAnimator exitAnimator,
                                             @Nullable EnterAnimator enterAnimator, boolean inFront) {

        // There are three outcomes when a child exists: an animated exit when view is null and an
        // exitAnimator is given, an immediate replacement whenever a new view is given (ignoring
        // both animators), and plain removal otherwise.
        View previousView = parent.findViewById(id);
        if (previousView != null) {

            if (exitAnimator != null && view == null) {
                exitAnimator.animate(previousView, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removal waits for the animation to end, so the old view stays visible
                        // while it animates out.
                        parent.removeView(previousView);
                    }
                });
            } else if (view != null) {
                // attachViewWithId finds and removes previousView itself, so nothing is removed
                // here first.
                attachViewWithId(id, inFront, view, parent, null);
            } else {
                // exitAnimator is null and we were not provided any view
                parent.removeView(previousView);
            }

        } else {
            if (view != null) {
                attachViewWithId(id, inFront, view, parent, enterAnimator);
            }
        }
    }

    public static void attachViewWithId(int id, boolean inFront,
                                                 View view,
                                                 ViewGroup parent,
                                                 @Nullable EnterAnimator enterAnimator) {

        // addView throws IllegalStateException for a child that already has a parent, so the view
        // is detached from any earlier parent first.
        ViewGroup replacementParent = (ViewGroup) view.getParent();
        if (replacementParent != null) {
            // view is still attached to another ViewGroup
            replacementParent.removeView(view);
        }
        // Remove any existing child with the same id
        View toRemove = parent.findViewById(id);
        if (toRemove != null) {
            parent.removeView(toRemove);
        }

        // The id is set after the old child is removed, so the next findViewById(id) in a later
        // swap finds this view.
        view.setId(id);

        // Place replacement in the parent ViewGroup
        if (inFront) {
            // Index 0 makes the view the first child, such as the top position in a vertical
            // AppBarLayout. Otherwise it is appended last.
            parent.addView(view, 0);
        } else {
            parent.addView(view);
        }

        if (enterAnimator != null) {
            // A null listener is passed, so the enter animation gives no completion callback.
            enterAnimator.animate(view, null);
        }
    }

    /**
     * Uses the system display density rather than a Context, and rounds to nearest: 3 dp at
     * density 2.625 is 7.875, plus 0.5 is 8.375, giving 8 px.
     */
    public static int dpToPx(int dp) {
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Inflated with no root, so the XML root's layout params are not applied; setupFab supplies
     * CoordinatorLayout params instead.
     */
    public static FloatingActionButton createFab(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        return (FloatingActionButton) inflater.inflate(R.layout.inc_fab, null);
    }

    public static Toolbar createToolbar(Context context, @Nullable String title) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With no root the toolbar has no layout params yet, and setupToolbar assigns AppBarLayout
        // params later.
        Toolbar toolbar = (Toolbar) inflater.inflate(R.layout.inc_toolbar_kiteworks, null);
        toolbar.setTitle(title);
        return toolbar;
    }

    public static WorkspaceToolbar createWorkspaceToolbar(Context context, @Nullable String title) {

        LayoutInflater inflater = LayoutInflater.from(context);
        WorkspaceToolbar workspaceToolbar = (WorkspaceToolbar) inflater.inflate(R.layout.inc_toolbar_workspace, null);
        workspaceToolbar.setWorkspaceTitle(title);
        return workspaceToolbar;
    }

    public static boolean isTallDisplay(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The threshold is 17/9, about 1.889: 1080x2340 gives 2.167, which is true, and 1080x1920
        // gives 1.778, which is false. In landscape, height is less than width, so the result is
        // false.
        return (float) metrics.heightPixels / metrics.widthPixels > (17f / 9f);
    }

    /**
     * Returns a nonzero height only if there is no permanent menu key and no hardware back key.
     * For an Activity the window must also report a bottom inset, while other contexts are assumed
     * to have a bar. Any other case, or a dimen that is not found (resource id 0), gives 0.
     */
    public static int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasNavigationBar = true;

        if (context instanceof Activity && !hasNavigationBarInset((Activity)context)) {
            hasNavigationBar = false;
        }

        boolean hasSoftwareKeys = !hasMenuKey && !hasBackKey && hasNavigationBar;

        if(hasSoftwareKeys) {
            Resources resources = context.getResources();

            int orientation = context.getResources().getConfiguration().orientation;
            int resourceId;
            // In landscape, large screens use the system dimen navigation_bar_height_landscape and
            // smaller screens use navigation_bar_width. Portrait uses navigation_bar_height for
            // both.
            if (isLargeScreen(context)) {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
            } else {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
            }

            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
        }

        return 0;
    }

    /**
     * Returns whether the screen reports a bottom inset other than 0 dp.
     *
     * @param activity where navigation bar insets might be present
     * @return boolean dependent on whether the current device requires extra padding for small
     * bottom layer areas such as the navigation bar with back/home/overview buttons
     */
    public static boolean hasNavigationBarInset(Activity activity){
        // getRootWindowInsets exists only from API 23, so older devices are assumed to have an
        // inset. Null insets, for example before the view is attached, count as none.
        View decorView = activity.getWindow().getDecorView();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (decorView.getRootWindowInsets() == null) {
                return false;
            }
            return decorView.getRootWindowInsets().getStableInsetBottom() != 0;
        }
        return true;
    }

    /**
     * Only the masked size class LARGE or XLARGE passes; SMALL and NORMAL do not.
     */
    public static boolean isLargeScreen(Context context) {
        // Device configuration
        Configuration config = context.getResources().getConfiguration();
        // Should be large screens
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setupToolbar(Context context, Toolbar toolbar, AppBarLayout appBarLayout, boolean scrollable) {

        // -1 remains only when actionBarSize does not resolve, and then the height falls back to
        // wrap_content.
        int toolbarHeight =  -1;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        boolean heightUnknown = toolbarHeight == -1;
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                heightUnknown ? AppBarLayout.LayoutParams.WRAP_CONTENT : toolbarHeight);
        // A scrollable toolbar gets SCROLL plus ENTER_ALWAYS, and a fixed one gets ENTER_ALWAYS
        // alone.
        if (scrollable) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
        toolbar.setLayoutParams(layoutParams);

        // The exit animator is null and toolbar is non-null, so an existing toolbar with this id
        // is replaced at once. The 500 ms enter animation runs only when none existed yet.
        swapViewWithAnimation(R.id.toolbarForTab_id, appBarLayout,
                toolbar, null, (v, a) -> AnimatorUtils.animateToolbarEnter(v, 500, a), true);
    }

    /**
     * A null fab removes the current FAB through the exit animation. Otherwise the FAB gets
     * wrap-content bottom-end params with equal margins from fabButton_margin and a
     * FloatingActionButton.Behavior.
     */
    public static void setupFab(Context context, @Nullable FloatingActionButton fab, CoordinatorLayout parent) {

        if (fab != null) {
            CoordinatorLayout.LayoutParams fabParams =
                    new CoordinatorLayout.LayoutParams(
                            CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                            CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            fabParams.setBehavior(new FloatingActionButton.Behavior());
            fabParams.gravity = Gravity.BOTTOM | Gravity.END;

            int fabMargin = context.getResources().getDimensionPixelOffset(R.dimen.fabButton_margin);
            fabParams.setMargins(fabMargin, fabMargin, fabMargin, fabMargin);
            fab.setLayoutParams(fabParams);
        }

        // The exit lambda passes the listener on, so removal happens after the 500 ms exit. The
        // enter lambda discards it and passes null. false appends the FAB as the last child.
        swapViewWithAnimation(R.id.actionButtonForTab_id, parent,
                fab, (v, a) -> AnimatorUtils.animateFabExit(v, 500, a),
                (v, a) -> AnimatorUtils.animateFabEnter(v, 500, null), false);
    }

}
