/*
 * Row model for the upload summary list: a named entry with a selected flag and a content Uri,
 * created through the nested builder. It reports a fixed view type, and its content comparisons
 * delegate to ItemComparisons.
 */
package app.upload.summary;

import android.net.Uri;

import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;

public class UploadSummaryItem implements SelectableItem {

    public String itemId;
    public String name;
    public boolean selected;
    public Uri uri;

    // size is accepted but not stored
    public UploadSummaryItem(String itemId, String name, boolean selected, Uri uri, long size) {
        this.itemId = itemId;
        this.name = name;
        this.selected = selected;
        this.uri = uri;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public int getViewType() {
        // Every item reports this same constant view type.
        return 1025;
    }

    @Override
    public int contentHash() {
        // contentHash and contentEquals both delegate to ItemComparisons; keep the two consistent
        // with each other if either changes.
        return ItemComparisons.identityHash(this);
    }

    @Override
    public boolean contentEquals(Object other) {
        return ItemComparisons.isSameInstance(this, other);
    }

    @Override
    public boolean isSelectable() {
        return ItemDefaults.isSelectableByDefault(this);
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The builder never assigns itemId or size, so build always passes a null id and zero size;
     * only name, selected and uri reach the item.
     */
    public static class UploadSummaryItemBuilder {
        public String itemId;
        public String name;
        public boolean selected;
        public Uri uri;
        public long size;

        public UploadSummaryItemBuilder(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public UploadSummaryItemBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public UploadSummaryItem build() {
            return new UploadSummaryItem(itemId, name, selected, uri, size);
        }
    }
}
