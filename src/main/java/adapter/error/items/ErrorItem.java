/*
 * Describes a single error row for the list adapters: a message and a hint that ErrorItemFactory
 * writes into its view holder, tagged with view type 1005 so that ItemBaseAdapter can route it to
 * that factory.
 */
package adapter.error.items;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

public class ErrorItem implements SelectableItem {

    public final String message;
    public final String hint;

    public ErrorItem(String message, String hint) {
        this.message = message;
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getItemId() {
        // Every ErrorItem reports the same id, so selection and lookups by id cannot tell two
        // error rows apart.
        return String.valueOf(1005);
    }

    @Override
    public int getViewType() {
        return 1005;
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
