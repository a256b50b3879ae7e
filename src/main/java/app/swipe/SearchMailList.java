/*
 * Search result list that registers a MailSearchAdapter for view type 1001 and keeps a reference
 * to it so the query can be passed on.
 */
package app.swipe;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.garrito.kiteworks.R;

import adapter.list.ItemListAdapter;

public class SearchMailList extends ItemListAdapter {

	public MailSearchAdapter searchAdapter;

	public SearchMailList(Context context, MailClickListener clickListener) {
		super(context);

		searchAdapter = new MailSearchAdapter(1001, clickListener);
		registerFactory(searchAdapter);
	}

	@Override
	public void showEmptyState(@DrawableRes int icon, @StringRes int title, @StringRes int emptyStateMessage, @ColorRes int titleColor, @StringRes int action) {
		// Every argument is ignored, so the same no-results state is shown for any call.
		super.showEmptyState(-1, R.string.search_no_results_found, -1, R.color.grey_warm, -1);

	}

	/**
	 * Rows that are already bound keep their old highlights until they are bound again.
	 */
	public void setSearchQuery(String query) {
		searchAdapter.setQuery(query);
	}


}
