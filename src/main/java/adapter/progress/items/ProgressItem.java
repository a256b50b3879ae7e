/*
 * Footer row that adds a loading flag and its own id and view type 1003, so ProgressItemFactory
 * renders it with a progress bar.
 */
package adapter.progress.items;

import adapter.footer.items.FooterItem;

public class ProgressItem extends FooterItem {

    public boolean loading;

    public ProgressItem(boolean loading, int height) {
        super(height);
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public String getItemId() {
        return String.valueOf(1003);
    }

    @Override
    public int getViewType() {
        return 1003;
    }
}
