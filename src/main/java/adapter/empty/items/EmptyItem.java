package adapter.empty.items;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

/**
 * EmptyItem - Data model for empty view items.
 * Represents an item to display when lists are empty.
 *
 * Used by EmptyItemAdapter.
 */
public class EmptyItem implements SelectableItem {

    public int actionResId;
    public int textResId;
    public int hintResId;
    public int colorResId;

    /**
     * Creates an EmptyItem with the specified resources.
     *
     * @param iconResId   Resource ID for the icon drawable (unused)
     * @param textResId   Resource ID for the main text to display
     * @param hintResId   Resource ID for the hint/subtitle text
     * @param colorResId  Resource ID for the text color
     * @param actionResId Resource ID for the action text
     */
    public EmptyItem(@DrawableRes int iconResId,
                     @StringRes int textResId,
                     @StringRes int hintResId,
                     @ColorRes int colorResId,
                     @StringRes int actionResId) {

        this.textResId = textResId;
        this.hintResId = hintResId;
        this.colorResId = colorResId;
        this.actionResId = actionResId;
    }

    public int getActionResId() {
        return actionResId;
    }

    public int getHintResId() {
        return hintResId;
    }

    // Getters
    public int getTextResId() {
        return textResId;
    }

    @Override
    public String getItemId() {
        // Every EmptyItem shares this ID, so DiffUtil treats any two as the same item. The value
        // matches getViewType and the adapter's layoutId.
        return String.valueOf(1004);
    }

    public int getColorResId() {
        return colorResId;
    }

    @Override
    public int getViewType() {
        return 1004;
    }

    @Override
    public boolean isSelectable() {
        // Always false, so SelectableDiffCallback compares empty items with plain equals.
        return ItemDefaults.isSelectableByDefault(this);
    }

    @Override
    public int contentHash() {
        // Identity hash and reference equality: a new EmptyItem never matches the old one's
        // content, even with identical resource IDs.
        return ItemComparisons.identityHash(this);
    }

    @Override
    public boolean contentEquals(Object obj) {
        return ItemComparisons.isSameInstance(this, obj);
    }

}
