/*
 * Blank spacer row of a fixed height in pixels. FooterItemFactory applies the height on bind, and
 * ProgressItem extends it with a loading flag and its own id and view type.
 */
package adapter.footer.items;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

public class FooterItem implements SelectableItem {

    public final int height;

    public FooterItem(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getItemId() {
        // The id is a constant, so every footer in a list shares one id.
        return String.valueOf(1002);
    }

    @Override
    public int getViewType() {
        return 1002;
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
    public boolean contentEquals(Object obj) {
        return ItemComparisons.isSameInstance(this, obj);
    }
}
