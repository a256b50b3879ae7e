/*
 * Represents the single action row appended at the end of the picker list, with view type 1027 so
 * the adapter renders it through ActionItemBinder; it carries no data of its own.
 */
package app.workspace.folder.items;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

public class ActionItem implements SelectableItem {
    @Override
    public String getItemId() {
        // The id is null; PickerAdapter only reads ids of rows with view type 1009, so this row is
        // never looked up by id.
        return null;
    }

    @Override
    public int getViewType() {
        return 1027;
    }

    @Override
    public boolean isSelectable() {
        return ItemDefaults.isSelectableByDefault(this);
    }

    @Override
    public int contentHash() {
        return ItemComparisons.identityHash(this);
    }

    @Override
    public boolean contentEquals(Object item) {
        // Equal only to this exact instance, so a diff sees the row unchanged only while the same
        // ActionItem object is reused.
        return ItemComparisons.isSameInstance(this, item);
    }
}
