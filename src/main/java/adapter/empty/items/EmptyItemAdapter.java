/*
 * Shows placeholder rows for empty lists, inflating a fixed layout and passing 1004 to the base
 * adapter, the same number EmptyItem reports as its view type. createViewHolder records the
 * freshly inflated views' text colours in adapter fields, and bind falls back to those colours
 * when an item gives no colour resource. The fields are overwritten on each holder creation, so
 * they hold the colours of the most recently created holder.
 */
package adapter.empty.items;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.adapters.base.items.empty.EmptyHolder;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;

import java.util.List;

/**
 * EmptyItemAdapter - Adapter for EmptyItem using BaseItemAdapter.
 * Handles binding EmptyItem data to EmptyHolder views.
 */
public class EmptyItemAdapter extends BaseItemAdapter<EmptyItem, EmptyHolder> {

    /**
     * Layout-defined colours; bind reapplies them so a recycled holder does not keep a colour set
     * for an earlier item.
     */
    private ColorStateList defaultTextColors;
    private ColorStateList defaultHintColors;

    public EmptyItemAdapter() {
        super(1004);
    }

    @NonNull
    @Override
    public EmptyHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> totalItems) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_empty_view_item, parent, false);
        EmptyHolder holder = new EmptyHolder(view);
        // Read right after inflation, before any bind has changed the views' colours.
        defaultTextColors = holder.emptyContentText.getTextColors();
        defaultHintColors = holder.emptyContentHint.getTextColors();
        return holder;
    }

    /**
     * Each resource id is used only when positive; a zero or negative id clears the text or
     * restores the stored colours, so no value from a previous item survives recycling.
     */
    @Override
    public void bind(@NonNull EmptyItem emptyItem, @NonNull EmptyHolder holder, @NonNull List<SelectableItem> totalItems) {
        // Set text - clear if not provided
        if (emptyItem.getTextResId() > 0) {
            holder.emptyContentText.setText(emptyItem.getTextResId());
        } else {
            holder.emptyContentText.setText("");
        }

        // Set hint - clear if not provided
        if (emptyItem.getHintResId() > 0) {
            holder.emptyContentHint.setText(emptyItem.getHintResId());
        } else {
            holder.emptyContentHint.setText("");
        }

        // Set action - clear if not provided
        if (emptyItem.getActionResId() > 0) {
            holder.getEmptyContentHintAction.setText(emptyItem.getActionResId());
        } else {
            holder.getEmptyContentHintAction.setText("");
        }

        // Set color if provided - restore layout colours if not
        if (emptyItem.getColorResId() > 0) {
            // One colour, resolved through the hint view's context, is applied to both the text
            // and the hint.
            int color = holder.emptyContentHint.getContext().getResources()
                    .getColor(emptyItem.getColorResId());
            holder.emptyContentText.setTextColor(color);
            holder.emptyContentHint.setTextColor(color);
        } else {
            holder.emptyContentText.setTextColor(defaultTextColors);
            holder.emptyContentHint.setTextColor(defaultHintColors);
        }
    }

}
