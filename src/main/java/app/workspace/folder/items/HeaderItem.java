/*
 * A titled section header for the picker list, with view type 1026 to match HeaderItemBinder. Its
 * title also serves as its id.
 */
package app.workspace.folder.items;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

public class HeaderItem implements SelectableItem {
    public String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getItemId() {
        // Two headers with the same title therefore share an id.
        return title;
    }

    @Override
    public int getViewType() {
        return 1026;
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
        // Content equality is identity, so a new HeaderItem with the same title still counts as
        // changed content.
        return ItemComparisons.isSameInstance(this, item);
    }
}
