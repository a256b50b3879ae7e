package com.garrito.kiteworks.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

/**
 * Drives the app as a user would under Robolectric: starts the launcher activity, follows the
 * activities the app starts, waits for the app's background work, finds views by their resource
 * names and draws screens to PNG files (target/screens, or -Dscreens.dir).
 */
public final class AppDriver {

    public static final File SCREENS = new File(System.getProperty("screens.dir", "target/screens"));

    private AppDriver() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Runs the main looper until the condition gives a value (background work posts back to it). */
    public static <T> T await(String what, Supplier<T> condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher activity of the manifest, started as the home screen starts it. */
    public static ActivityController<? extends Activity> launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    /** The activities this driver started that are still alive (Robolectric keeps no task). */
    private static final java.util.List<ActivityController<? extends Activity>> LIVE = new java.util.ArrayList<>();

    /**
     * Starts the activity of the intent. An intent that clears its task (the app's way back to
     * its start screen) first ends the activities started before, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            endAll();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            LIVE.add(controller);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller of an activity this driver started (to take it through its lifecycle). */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> live : LIVE) {
            if (live.get() == activity) {
                return live;
            }
        }
        throw new AssertionError("not started by the driver: " + activity);
    }

    /**
     * The user leaves the app (home button): every live activity is stopped and the process goes
     * to the background (ProcessLifecycleOwner waits 700 ms).
     */
    public static void leave() {
        for (ActivityController<? extends Activity> live : LIVE) {
            if (live.get().isFinishing() && !live.get().isDestroyed()) {
                live.pause().stop().destroy();
            } else if (!live.get().isDestroyed()) {
                live.pause().stop();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The user leaves the app, stays away awayMillis, and comes back to the activity. */
    public static void leaveAndReturn(Activity activity, long awayMillis) {
        leave();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(awayMillis));
        controller(activity).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the activities of a finished test, so the process lifecycle stops the app's background
     * sync (SyncManager.onStop) as the end of a device's process would; its timers would otherwise
     * go on calling the next test's server.
     */
    static void forget() {
        endAll();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void endAll() {
        for (ActivityController<? extends Activity> live : LIVE) {
            if (!live.get().isDestroyed()) {
                live.pause().stop().destroy();
            }
        }
        LIVE.clear();
    }

    /** The next activity the app starts, waiting for it. */
    public static Intent nextStarted() {
        return await("an activity to be started", () -> shadowOf(app()).getNextStartedActivity());
    }

    /** The next activity the app starts that is of the named class, skipping others. */
    public static Intent nextStarted(String className) {
        return await(className + " to be started", () -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && next.getComponent() != null && className.equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /**
     * Follows the app to the named activity: every start screen it opens on the way (after a
     * sign-out or an account switch) is run, as the system would run it; other screens opened
     * meanwhile (promos) are left unopened.
     */
    public static Activity follow(String className) {
        while (true) {
            Intent next = nextStarted();
            String started = next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (started.equals(className)) {
                return start(next).get();
            }
            if (started.equals("com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity")) {
                start(next);
            }
        }
    }

    /** Every text shown in the activity's window (labels, list rows), in view order. */
    public static java.util.List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> out = new java.util.ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Presses the positive button of the alert dialog the app shows last (waiting for it). */
    public static void confirmDialog() {
        android.app.Dialog dialog = await("a dialog", () -> {
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest instanceof androidx.appcompat.app.AlertDialog && latest.isShowing() ? latest : null;
        });
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean isText(View v, String text) {
        return v instanceof android.widget.TextView && v.isShown() && text.equals(((android.widget.TextView) v).getText().toString());
    }

    /** The view showing exactly the text, in the shown dialogs and then the screen. */
    public static View findText(Activity screen, String text) {
        return find(screen, v -> isText(v, text));
    }

    /** Taps the view (or its clickable row) and lets the app handle the click. */
    public static void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: down and up at the view's centre; the view decides what it does with it (a disabled one nothing). */
    public static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's own view of the menu item, once shown and enabled. */
    public static View toolbarItem(Activity screen, String idName) {
        int item = id(idName);
        return await(idName + " on the toolbar", () -> find(screen, v -> v instanceof androidx.appcompat.view.menu.ActionMenuItemView
                && v.isShown() && v.isEnabled() && ((androidx.appcompat.view.menu.ActionMenuItemView) v).getItemData().getItemId() == item));
    }

    /** Taps the toolbar's own view of the item, as a finger does. */
    public static void tapToolbarItem(Activity screen, String idName) {
        touch(toolbarItem(screen, idName));
    }

    /** Taps the shown text, waiting for it. */
    public static void tapText(Activity screen, String text) {
        tap(await(text, () -> findText(screen, text)));
    }

    /** The first view, in the shown dialogs and then the screen, that matches. */
    public static View find(Activity screen, java.util.function.Predicate<View> match) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View found = d.isShowing() ? find(d.getWindow().getDecorView(), match) : null;
            if (found != null) return found;
        }
        return find(screen.getWindow().getDecorView(), match);
    }

    public static View find(View v, java.util.function.Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, String idName) {
        return (V) activity.findViewById(id(idName));
    }

    /** The fragment added under the tag (the app tags its screens with their class names). */
    public static Fragment fragment(Activity activity, String tag) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The screen as the user sees it, drawn into a bitmap (laid out first if it never was). */
    public static Bitmap drawn(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The pixels of the view as the screen draws it, row by row. */
    private static int[] pixels(Activity screen, View v) {
        Bitmap all = drawn(screen);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int[] px = new int[v.getWidth() * v.getHeight()];
        all.getPixels(px, 0, v.getWidth(), at[0], at[1], v.getWidth(), v.getHeight());
        return px;
    }

    private static boolean standsOut(int p, int back) {
        return Math.abs(Color.red(p) - Color.red(back)) + Math.abs(Color.green(p) - Color.green(back)) + Math.abs(Color.blue(p) - Color.blue(back)) > 96;
    }

    /**
     * The pixels of the view as the screen draws it; fails unless some of them stand out from the
     * colour at its top-left corner, the background it sits on.
     */
    public static int[] seen(Activity screen, View v) {
        int[] px = pixels(screen, v);
        int standing = 0;
        for (int p : px) {
            if (standsOut(p, px[0])) standing++;
        }
        if (standing < 10) throw new AssertionError("nothing of " + v + " stands out from its background");
        return px;
    }

    /**
     * How much of the box around it the mark drawn in the middle of the view (its icon's place, dp
     * square) fills: a plain block, a square or a dot, fills most of it, a sign (a cross, a plus, a
     * gear) much less. Fails unless the mark stands out from the colour at the place's corner.
     */
    public static double filled(Activity screen, View v, int dp) {
        int size = Math.round(dp * v.getResources().getDisplayMetrics().density), w = v.getWidth();
        int[] px = pixels(screen, v);
        int x0 = (w - size) / 2, y0 = (v.getHeight() - size) / 2, back = px[y0 * w + x0];
        int left = size, right = -1, top = size, bottom = -1, marked = 0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (!standsOut(px[(y0 + y) * w + x0 + x], back)) continue;
                marked++;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
            }
        }
        if (marked < 10) throw new AssertionError("nothing in the middle of " + v + " stands out from its background");
        return marked / (double) ((right - left + 1) * (bottom - top + 1));
    }

    /**
     * The contrast ratio of the drawn view: between the colour at its top-left corner, the background,
     * and the pixel that differs most from it (a text's stroke). Text reads well from 4.5 on.
     */
    public static double contrast(Activity screen, View v) {
        int[] px = pixels(screen, v);
        double back = luminance(px[0]), most = 1;
        for (int p : px) {
            double l = luminance(p);
            most = Math.max(most, (Math.max(l, back) + 0.05) / (Math.min(l, back) + 0.05));
        }
        return most;
    }

    private static double luminance(int p) {
        double[] c = {Color.red(p) / 255.0, Color.green(p) / 255.0, Color.blue(p) / 255.0};
        for (int i = 0; i < 3; i++) c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** Draws the activity's window to {name}.png. */
    public static File snap(Activity activity, String name) {
        Bitmap bitmap = drawn(activity);
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
