/*
 * Search results adapter. Its empty state is always the "no results" text with a grey tint,
 * whatever the caller asks for. addSearchSections registers the row factories for ids 1009 and
 * 1010, and list updates are diffed with SelectableDiffCallback.
 */
package workspace.row.info;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.garrito.kiteworks.R;

import app.folder.listener.FolderContentCallbacks;
import app.selection.diff.ItemDiffCallback;
import app.selection.diff.SelectableDiffCallback;
import adapter.list.ItemListAdapter;

public class SearchResultsList extends ItemListAdapter {

    /**
     * Passed to FileInfoRow as its compact-dates flag and to FolderInfoRow as its menu flag.
     */
    public final boolean swipeEnabled;

    public SearchResultsList(Context context, boolean swipeEnabled) {
        super(context);
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void showEmptyState(@DrawableRes int emptyIcon,
                               @StringRes int emptyText,
                               @StringRes int emptyHint,
                               @ColorRes int icTint,
                               @StringRes int emptyActionText) {
        // Every argument is ignored, and these fixed values are passed to the base instead.
        super.showEmptyState(-1, R.string.search_no_results_found, -1, R.color.grey_warm, -1);
    }

    public void addSearchSections(FolderContentCallbacks callbacks) {
        // The same callbacks serve both row types, so folder selection and file actions reach a
        // single listener.
        registerFactory(new FileInfoRow(1009, callbacks, swipeEnabled));
        registerFactory(new FolderInfoRow(1010, callbacks, swipeEnabled));
    }

    @Override
    public ItemDiffCallback createDiffCallback() {
        return new SelectableDiffCallback();
    }
}
