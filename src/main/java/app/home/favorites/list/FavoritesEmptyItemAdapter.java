/*
 * Provides the empty-state row for a list. createViewHolder inflates the empty layout and attaches
 * the action listener once per holder. bind writes the three fixed strings and shows or hides the
 * action each time a row is bound. The EmptyItem itself is never read, so every row from one
 * adapter looks the same.
 */
package app.home.favorites.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.adapters.base.items.empty.EmptyHolder;

import adapter.empty.items.EmptyItem;
import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;

import java.util.List;

/**
 * Empty-state row of a home tab: the tab's own title, message and action text, with the action
 * running the listener given here (e.g. "go to files").
 */
public class FavoritesEmptyItemAdapter extends BaseItemAdapter<EmptyItem, EmptyHolder> {

    /**
     * String resource ids that bind hands to setText.
     */
    public final int titleRes;
    public final int messageRes;
    public final int actionRes;
    public final View.OnClickListener actionListener;

    public FavoritesEmptyItemAdapter(int viewType, @StringRes int titleRes, @StringRes int messageRes,
                                     @StringRes int actionRes, View.OnClickListener actionListener) {
        super(viewType);
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.actionRes = actionRes;
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public EmptyHolder createViewHolder(@NonNull ViewGroup parent, List<SelectableItem> totalItems) {
        EmptyHolder holder = new EmptyHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_empty_view_item, parent, false));
        // Attached once here rather than in bind, because the listener is fixed for the adapter's
        // lifetime.
        holder.getEmptyContentHintAction.setOnClickListener(actionListener);
        return holder;
    }

    @Override
    public void bind(@NonNull EmptyItem item, @NonNull EmptyHolder holder, @NonNull List<SelectableItem> totalItems) {
        holder.emptyContentText.setText(titleRes);
        holder.emptyContentHint.setText(messageRes);
        holder.getEmptyContentHintAction.setText(actionRes);
        // Without a listener, the action text is still set but the button is hidden.
        holder.getEmptyContentHintAction.setVisibility(actionListener != null ? View.VISIBLE : View.GONE);
    }
}
