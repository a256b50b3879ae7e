/*
 * Base for bottom sheet menus whose layout and views are handled by a wrapper created by the
 * subclass. The fragment lifecycle drives it. onAttach finds the host that receives item clicks,
 * and onCreate reads items, entries, extras and flags from the arguments and creates the wrapper.
 * onCreateDialog styles the window and optionally expands the sheet, and onViewCreated binds and
 * fills the wrapper. Clicks arrive in onItemClick, which reports to the host and may dismiss.
 */
package app.menu.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.model.QueueItem;
import app.menu.callback.ErrorCallback;
import app.menu.callback.MenuEvents;
import app.ui.common.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBottomSheetFragment<Wrapper extends BaseBottomSheetMenuWrapper, Entry extends Parcelable> extends BottomSheetDialogFragment
        implements ClickListener, ErrorCallback, MenuEvents {
    public static final String TAG = BaseBottomSheetFragment.class.getName();

    /**
     * Non-null only from onCreate until onDestroy; updateItems and the view callbacks must run
     * within that span.
     */
    public Wrapper wrapper;

    @Nullable
    public ArrayList<QueueItem> menuItems;
    @Nullable
    public Entry[] entries;
    @Nullable
    public Bundle extras;

    @Nullable
    public MenuItemListener<Entry> listener;
    @Nullable
    public DismissListener dismissListener;

    /**
     * Both flags default to true when arguments exist, but stay false when getArguments() returns
     * null.
     */
    public boolean autoExpand;
    public boolean autoDismiss;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Check parent
        listener = FragmentUtils.findHost(this, MenuItemListener.class);
        // A null result aborts the attach with an exception, so a sheet is never shown without a
        // click receiver.
        if (listener == null) {
            throw new IllegalStateException(
                    "Parent of " + TAG + " Should implement " + MenuItemListener.class.getSimpleName()
            );
        }

        // This is optional
        dismissListener = FragmentUtils.findHost(this, DismissListener.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Keys must match createArguments. That method never writes extras or either flag, so
            // with it alone extras stays null and both flags are true. The auto-dismiss key is
            // lowercase, unlike the others, and must be spelled exactly.
            menuItems = args.getParcelableArrayList("ARGS_MENU_ITEMS");
            entries = (Entry[]) args.getParcelableArray("ARGS_DATA");
            extras = args.getParcelable("ARGS_EXTRAS");
            autoExpand = args.getBoolean("ARGS_AUTO_EXPAND", true);
            autoDismiss = args.getBoolean("args_auto_dismiss", true);
        }

        // Created here, before any view exists, because onCreateView asks it for the layout id.
        wrapper = createWrapper();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = super.onCreateDialog(savedInstanceState);

        applyDialogWindowStyle(result);

        if (autoExpand) {
            expandOnShow(result);
        }

        return result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(wrapper.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before items are set and state is restored; savedInstanceState is null
        // on first creation.
        bindView(view);
        wrapper.setItems(menuItems);
        wrapper.onRestoreState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view references are released; the wrapper object survives until onDestroy and is
        // bound again if the view is recreated.
        wrapper.unbindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wrapper = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onSheetDismissed();
        }
    }

    @Override
    public void onItemClick(final int id) {
        if (listener != null) {
            listener.onMenuItemClick(id, extras, entries);
        }

        // Dismissal follows the callback, so the host sees the click before the sheet closes.
        if (autoDismiss) {
            dismiss();
        }
    }

    @Override
    public void close() {
        // Closing a sheet's wrapper dismisses the sheet.
        dismiss();
    }

    @Override
    public void onToolbarBound(@NonNull Toolbar toolbar) {
        // No impl
    }

    @Override
    public void onToolbarItemSelected(@NonNull Toolbar toolbar, int itemId) {
        // No impl
    }

    @Override
    public void onMenuDismissed() {
        // No impl
    }

    @Override
    public void onMenuSelected(@Nullable String tag) {
        // No impl
    }

    /**
     * Creating wrapper that will bind to provided view,
     * used by this {@link BaseBottomSheetFragment}
     */
    @NonNull
    public abstract Wrapper createWrapper();

    /**
     * Overridable, but the wrapper must still receive bindViews here before onViewCreated calls
     * setItems.
     */
    public void bindView(@NonNull View view) {
        wrapper.bindViews(view);

    }

    @Override
    public void onError3(Throwable throwable) {
        final Activity activity = getActivity();

        // Errors go up to the host activity when it implements ErrorCallback; otherwise a
        // RuntimeException is thrown naming the activity's package.
        if (activity instanceof ErrorCallback) {
            ((ErrorCallback) activity).onError3(throwable);
        } else {
            throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
        }
    }

    public void updateItems(List<QueueItem> items) {
        wrapper.setItems(items);
    }

    public Entry getFirstEntry() {
        // Requires entries to be non-null and non-empty; createArguments omits ARGS_DATA when no
        // entries are passed, which leaves entries null.
        return entries[0];
    }

    /**
     * Items are copied into a new ArrayList, and entries are stored only when there is at least
     * one. Example: createArguments(items) writes only ARGS_MENU_ITEMS.
     */
    public static <E extends Parcelable> Bundle createArguments(List<QueueItem> items, E... entries) {
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("ARGS_MENU_ITEMS", new ArrayList<>(items));
        if (entries != null && entries.length != 0) {
            bundle.putParcelableArray("ARGS_DATA", entries);
        }

        return bundle;
    }

    /**
     * On API 26+ sets a window background of a transparent layer and a white layer
     * inset by the screen height, and requests a light navigation bar.
     */
    public final void applyDialogWindowStyle(@NonNull Dialog dialog) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, so older versions keep the
        // default window background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        final Window window = dialog.getWindow();
        // With no window, no styling is applied.
        if (window == null) {
            return;
        }

        // Get screen metrics
        final DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Create our "overridden" bottom sheet background
        final GradientDrawable transparentFrame = new GradientDrawable();
        final GradientDrawable whiteFrame = new GradientDrawable();
        whiteFrame.setShape(GradientDrawable.RECTANGLE);
        whiteFrame.setColor(Color.WHITE);

        // Create and resize
        final Drawable[] drawables = { transparentFrame, whiteFrame };
        final LayerDrawable sheetBackgroundLayer = new LayerDrawable(drawables);
        sheetBackgroundLayer.setLayerInsetTop(1, metrics.heightPixels);

        // Draw on window
        window.setBackgroundDrawable(sheetBackgroundLayer);

        // Request a light navigation bar
        final View decorView = window.getDecorView();
        // ORs the flag in so that system UI flags already set on the decor view are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    public final void expandOnShow(Dialog dialog) {
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

            // design_bottom_sheet is the material library's sheet container; setting EXPANDED on
            // its behavior opens the sheet at full height on each show.
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }
}
