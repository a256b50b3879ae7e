/*
 * One immutable group header in the member list. It holds the group name and a flag for whether
 * the header shows its info text. The group name also serves as the item id.
 */
package app.selnera.adapter;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

public class MemberGroupItem implements SelectableItem {

    public final String groupName;
    public final boolean showInfo;

    public MemberGroupItem(String groupName, boolean showInfo) {
        this.groupName = groupName;
        this.showInfo = showInfo;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    @Override
    public String getItemId() {
        // Two groups with the same name would get the same id.
        return groupName;
    }

    // view type of the group header rows
    @Override
    public int getViewType() {
        // This must equal the view type under which MemberListAdapter registers
        // GroupHeaderFactory, so that factory binds these items.
        return 1019;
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
    public boolean contentEquals(Object element) {
        return ItemComparisons.isSameInstance(this, element);
    }
}
