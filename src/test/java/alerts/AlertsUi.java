package alerts;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees and taps on the alerts screens: the alerts tab of the main screen, the rows of
 * a list, the bottom sheets and confirmation dialogs the screens open.
 */
final class AlertsUi {

    private AlertsUi() {
    }

    static BottomNavigationView tabs(Activity main) {
        return view(main, "main_screen_navigation_layout");
    }

    /** Row types of the alert lists: an alert, and the loading row at the end while more is on its way. */
    static final int ALERT_ROW = 1029, LOADING_ROW = 1003;

    /**
     * Taps the alerts tab and waits for the list to show its alerts, with no loading row in sight:
     * the tab reloads on showing and then asks for the next page when the end shows, and a tap
     * before that answer came would race with it.
     */
    static RecyclerView openAlertsTab(Activity main) {
        tabs(main).setSelectedItemId(id("alerts_navigation_bottom_tab"));
        return await("the alerts list", () -> {
            RecyclerView list = view(main, "alerts_list");
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
            RecyclerView.Adapter<?> rows = list.getAdapter();
            int last = rows.getItemCount() - 1;
            boolean loadingShown = rows.getItemViewType(last) == LOADING_ROW
                    && ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == last;
            return rows.getItemViewType(0) == ALERT_ROW && !loadingShown ? list : null;
        });
    }

    /**
     * Pulls the list down past the trigger distance and lets go. The layout then shows its spinner and,
     * once the spinner's settle animation ends, calls its refresh listener; Robolectric draws no frames,
     * so that view animation never ends here and the listener is called as its end would call it.
     */
    static void pullToRefresh(RecyclerView list) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 1200; y += 60) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        if (!swipe.isRefreshing()) throw new AssertionError("the pull did not start a refresh");
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        await("the spinner to stop", () -> !swipe.isRefreshing());
    }

    /** The texts of the alert rows shown, top to bottom. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(id("alert_title"));
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The row showing the alert's message. */
    static View row(RecyclerView list, String message) {
        return await("the row of " + message, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView title = row.findViewById(id("alert_title"));
                if (title != null && title.getText().toString().contains(message)) return row;
            }
            return null;
        });
    }

    /** Every fragment of the activity, also those nested in other fragments. */
    static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            all.add(f);
            if (f.isAdded()) all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F shown(Activity activity, Class<F> type) {
        return await(type.getSimpleName(), () -> {
            for (Fragment f : fragments(((FragmentActivity) activity).getSupportFragmentManager())) {
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) return (F) f;
            }
            return null;
        });
    }

    /** Taps the entry with this text in the bottom sheet shown now. */
    static void tapSheetItem(Activity activity, Class<? extends DialogFragment> sheet, String text) {
        DialogFragment shown = shown(activity, sheet);
        View item = await("'" + text + "' in the sheet", () -> withText(shown.requireView(), text));
        item.performClick();
    }

    /** Confirms the dialog shown now (its positive button). */
    static void confirm(Activity activity, Class<? extends DialogFragment> type) {
        DialogFragment shown = await("the confirmation", () -> {
            for (Fragment f : fragments(((FragmentActivity) activity).getSupportFragmentManager())) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
            }
            return null;
        });
        Dialog dialog = shown.getDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** The clickable view holding a text view with this text (the row itself when it is clickable). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v != null && v.isClickable() ? v : root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next chooser the app opens, skipping other screens started meanwhile (promos). */
    static Intent nextChooser() {
        return await("the chooser", () -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        });
    }

    /** Whether the row draws anything where its unread dot sits (the row drawn as the user sees it). */
    static boolean unreadDotDrawn(View row) {
        View dot = row.findViewById(id("alert_unread_indicator"));
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(shot));
        for (int x = dot.getLeft(); x < dot.getRight(); x++) {
            for (int y = dot.getTop(); y < dot.getBottom(); y++) if ((shot.getPixel(x, y) >>> 24) != 0) return true;
        }
        return false;
    }

    static String text(int stringRes) {
        return app().getString(stringRes);
    }

    /** The icon of the bottom navigation's tab. */
    static View tabIcon(Activity main, String tabIdName) {
        return find(tabs(main).findViewById(id(tabIdName)), v -> v instanceof android.widget.ImageView);
    }
}
