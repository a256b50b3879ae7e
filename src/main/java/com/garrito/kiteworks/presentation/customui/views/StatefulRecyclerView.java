/*
 * Saved state is a Bundle holding the parent state, the layout manager state and, for a
 * SelectableAdapter, the selected ids and whether selection mode is active. On restore the
 * selection is applied at once, while the layout state waits in savedLayoutState until the adapter
 * reports a position through positionListener. That listener then applies the selection again,
 * restores the layout and removes itself. A SelectionListener copies later selection changes into
 * selectedItems and selectedMode, and setAdapter and the window attach and detach callbacks add
 * and drop these listeners.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.adapter.SelectionListener;
import adapter.list.SelectableAdapter;
import app.selection.item.SelectableItem;

import java.util.Collection;
import java.util.List;

/**
 * RecyclerView that saves and restores its layout manager state together with the selection status of a
 * SelectableAdapter, attaching listeners to the adapter to keep the selection data.
 */
public class StatefulRecyclerView extends RecyclerView {
    public Parcelable savedLayoutState;
    public String[] selectedItems;
    public boolean selectedMode;
    /**
     * Registered on the adapter through addScrollListener; selectAtPosition ignores the position
     * it receives.
     */
    public PositionListener positionListener = this::selectAtPosition;
    private SelectionListener selectionListener;

    public StatefulRecyclerView(Context context) {
        super(context);
    }

    public StatefulRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void removeSelectionListener(SelectableAdapter adapter) {
        adapter.removeScrollListener(positionListener);
    }

    private void selectAtPosition(int position) {
        // Reapplies the saved selection, restores a pending layout state and refreshes the rows;
        // once a pending layout state has been applied, restoreLayout removes this listener.
        AdapterAction action = (SelectableAdapter adapter) -> {
            adapter.setSelectionActive(selectedMode);
            adapter.selectIds(selectedItems);
            restoreLayout();
            adapter.notifyDataSetChanged();
        };
        applyToAdapter(getAdapter(), action);
    }

    private void applySavedSelection(SelectableAdapter adapter) {
        adapter.setSelectionActive(selectedMode);
        adapter.selectIds(selectedItems);
        adapter.notifyDataSetChanged();
    }

    private void attachSelectionListeners(SelectableAdapter adapter) {
        adapter.addScrollListener(positionListener);
        listenForSelection(adapter);
    }

    private void listenForSelection(SelectableAdapter adapter) {
        // Only one SelectionListener is held; a second call while one exists registers nothing,
        // even for a different adapter.
        if (selectionListener != null) {
            return;
        }
        selectionListener = new SelectionListener() {
            @Override
            public void onSelectionActiveChanged(boolean active) {
                selectedMode = active;
            }

            @Override
            public void onSelectionChanged(Collection<? extends SelectableItem> selectedItems) {
                // Ids and selection mode are read from the adapter this listener was created for,
                // matching what onSaveInstanceState writes.
                StatefulRecyclerView.this.selectedItems = adapter.getSelectedIds().toArray(new String[0]);
                selectedMode = adapter.isSelectionActive();
            }
        };
        adapter.addSelectionListener(selectionListener);
    }

    private void dropSelectionListener(SelectableAdapter adapter) {
        if (selectionListener != null) {
            adapter.selectionListeners.remove(selectionListener);
            selectionListener = null;
        }
    }

    @FunctionalInterface
    public interface AdapterAction {
        void apply(SelectableAdapter adapter);
    }

    /**
     * A null or non-selectable adapter is skipped, so every selection step is a no-op for it.
     */
    public final void applyToAdapter(Adapter adapter, AdapterAction adapterAction) {
        if (adapter instanceof SelectableAdapter) {
            adapterAction.apply((SelectableAdapter) adapter);
        }
    }

    public final void detachFromAdapter(Adapter adapter) {
        AdapterAction action = this::removeSelectionListener;
        applyToAdapter(adapter, action);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The scroll and selection listeners are removed here.
        detachFromAdapter(getAdapter());
        // Dropping the selection listener clears the field, so onAttachedToWindow can register a
        // new one; the scroll listener is not added back there.
        applyToAdapter(getAdapter(), this::dropSelectionListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyToAdapter(getAdapter(), this::listenForSelection);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Keys must match onSaveInstanceState; when the selection keys are absent,
            // selectedMode becomes false and selectedItems null.
            savedLayoutState = bundle.getParcelable("SAVED_LAYOUT_MANAGER");
            Parcelable savedState = bundle.getParcelable("SAVED_STATE");
            selectedMode = bundle.getBoolean("IS_SELECTED_MODE");
            selectedItems = bundle.getStringArray("SELECTED_ITEMS");
            AdapterAction action = this::applySavedSelection;
            applyToAdapter(getAdapter(), action);
            // Only the parent state taken from the Bundle is passed on, since the superclass
            // expects its own state type.
            state = savedState;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SAVED_STATE", super.onSaveInstanceState());
        // A layout manager must be set when state is saved.
        bundle.putParcelable("SAVED_LAYOUT_MANAGER", getLayoutManager().onSaveInstanceState());
        AdapterAction action = (SelectableAdapter adapter) -> {
            List<String> selectedIds = adapter.getSelectedIds();
            boolean active = adapter.isSelectionActive();
            bundle.putStringArray("SELECTED_ITEMS", selectedIds.toArray(new String[0]));
            bundle.putBoolean("IS_SELECTED_MODE", active);
        };
        applyToAdapter(getAdapter(), action);
        return bundle;
    }

    /**
     * Applies the pending layout state once and clears it, so later calls return early; it then
     * removes the position listener, which is needed only up to this point.
     */
    public final void restoreLayout() {
        if (savedLayoutState == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        lm.onRestoreInstanceState(savedLayoutState);
        savedLayoutState = null;
        detachFromAdapter(getAdapter());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Listeners come off the old adapter before the swap, so the old adapter no longer updates
        // this view's saved selection.
        detachFromAdapter(getAdapter());
        applyToAdapter(getAdapter(), this::dropSelectionListener);
        super.setAdapter(adapter);
        AdapterAction action = this::attachSelectionListeners;
        applyToAdapter(adapter, action);
    }

    public interface PositionListener {
        void onPosition(int position);
    }
}
