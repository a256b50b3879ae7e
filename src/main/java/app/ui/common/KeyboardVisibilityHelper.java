/*
 * Detects the soft keyboard by comparing the screen height with the bottom of the window's visible
 * frame each time the decor view lays out. Differences close to the navigation or status bar
 * height, or below a minimum, count as no keyboard. Shown and hidden callbacks fire only on a
 * change of the keyboardVisible state. When adjustPadding is set, the content view's bottom
 * padding is first matched to the keyboard height, and the state flips on a later layout pass. The
 * static methods show and hide the keyboard through InputMethodManager on their own.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import app.ui.common.layout.LayoutUtils;

public class KeyboardVisibilityHelper {

    /**
     * The minimum height, when we consider that a visible keyboard is shown
     */
    private static final int MIN_KEYBOARD_HEIGHT = LayoutUtils.dpToPx(120);

    /**
     * The tolerance, when we consider that a visible navigation/statusbar is closed
     */
    private static final int TOLERANCE = LayoutUtils.dpToPx(5);

    /**
     * The constructor registers globalLayoutListener on this view's tree observer, so every layout
     * of the window runs the check.
     */
    private final View decorView;
    @Nullable
    private View contentView;

    /**
     * When true, the content view's bottom padding follows the keyboard height, and shown or
     * hidden is reported only after the padding matches.
     */
    private boolean adjustPadding;
    private boolean keyboardVisible;
    /**
     * Holds the filtered height from the last layout, which is 0 when no keyboard was detected.
     */
    private int keyboardHeight;
    @Nullable
    private KeyboardVisibilityListener visibilityListener;
    @Nullable
    private KeyboardHeightListener heightListener;

    @SuppressWarnings("Convert2Lambda")
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // The bar-height lookups below read resources through contentView, so nothing runs
            // without it.
            if (contentView == null) return;

            final Rect actualWindowRect = new Rect();
            decorView.getWindowVisibleDisplayFrame(actualWindowRect);

            final int heightWithKeyboard = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            final int heightWithoutKeyboard = actualWindowRect.bottom;
            // For example, with 2000 px of display height and a visible frame ending at 1200, the
            // raw difference is 800.
            final int heightDiff = heightWithKeyboard - heightWithoutKeyboard;

            // The raw difference is compared with the filtered height stored last time, so the
            // listener gets unfiltered values, including bar-sized gaps.
            if (heightListener != null && keyboardHeight != heightDiff) {
                heightListener.onHeightChanged(heightDiff);
            }

            final int currentNavigationBarHeight = measureNavigationBarHeight();
            final int currentStatusBarHeight = measureStatusBarHeight();
            final int heightDiffWithoutBars;
            // A gap within 5 dp of a bar height, or under 120 dp, is treated as bars or noise and
            // not as a keyboard.
            if (Math.abs(Math.abs(heightDiff) - currentNavigationBarHeight) < TOLERANCE
                    || Math.abs(Math.abs(heightDiff) - currentStatusBarHeight) < TOLERANCE
                    || Math.abs(heightDiff) < MIN_KEYBOARD_HEIGHT) {

                heightDiffWithoutBars = 0;
            } else {
                heightDiffWithoutBars = heightDiff;
            }
            keyboardHeight = heightDiffWithoutBars;

            if (heightDiffWithoutBars != 0 && !keyboardVisible) {

                // Changing the padding starts another layout pass; on that pass the padding
                // matches, so the else branch reports the keyboard and sets the flag.
                if (adjustPadding && contentView.getPaddingBottom() != heightDiffWithoutBars) {
                    contentView.setPadding(0, 0, 0, heightDiffWithoutBars);

                } else {
                    if (visibilityListener != null) {
                        visibilityListener.onKeyboardShown();
                    }
                    keyboardVisible = true;
                }

            } else if (heightDiffWithoutBars == 0 && keyboardVisible) {

                // Mirrors the shown case: the padding is cleared first, and the hidden callback
                // fires on the following layout.
                if (adjustPadding && contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);

                } else {
                    if (visibilityListener != null) {
                        visibilityListener.onKeyboardHidden();
                    }
                    keyboardVisible = false;
                }
            }
        }
    };

    //region Constructor
    public KeyboardVisibilityHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        contentView = activity.findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
    //endregion

    /**
     * Measure the size of the bottom navigation bar
     */
    private int measureNavigationBarHeight() {
        final Resources resources = contentView.getContext().getResources();
        // The platform dimension is looked up by name; an id of 0 means it does not exist, and the
        // height is then taken as 0.
        final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Measure the size of the top status bar
     */
    private int measureStatusBarHeight() {
        final Resources resources = contentView.getContext().getResources();
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    //region Utils
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is done.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void toggleKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only the focus check uses the activity; the toggle itself is not tied to a view and
            // forces the keyboard to show when it is hidden.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may ignore, for example when the view has no input
        // focus.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
    //endregion

    //region Properties
    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void setVisibilityListener(@Nullable KeyboardVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setHeightListener(@Nullable KeyboardHeightListener heightListener) {
        this.heightListener = heightListener;
    }
    //endregion

    //region Callbacks

    public interface KeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public interface KeyboardHeightListener {
        void onHeightChanged(int height);
    }
    //endregion

}
