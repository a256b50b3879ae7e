/*
 * RecyclerView adapter that keeps a flat list of SelectableItem rows and hands view creation and
 * binding to per-view-type factories. Each item's getViewType picks its factory from the map
 * filled by registerFactory, so a type must be registered before any item of that type is bound.
 * addItem, removeItem and clearItems edit the list in place, each followed by the matching
 * RecyclerView notification. showEmptyState and showError replace the whole list with one
 * placeholder row.
 */
package adapter.list;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import adapter.empty.items.EmptyItem;
import adapter.empty.items.EmptyItemAdapter;
import adapter.error.items.ErrorItem;
import adapter.error.items.ErrorItemFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Base RecyclerView adapter containing items that can be displayed
 */
@SuppressLint("UseSparseArrays")
public class ItemBaseAdapter extends RecyclerView.Adapter {

    public final List<SelectableItem> items = new ArrayList<>(0);

    /**
     * Keyed by each factory's getLayoutId(); registering a second factory with the same key
     * replaces the first.
     */
    public final HashMap<Integer, BaseItemAdapter> factories = new HashMap<>(0);

    public ItemBaseAdapter() {
        registerFactory(new EmptyItemAdapter());
        registerFactory(new ErrorItemFactory());
    }

    public void addItem(SelectableItem item) {
        items.add(item);
        // The new item sits at the last index, e.g. a size of 4 after adding means position 3 is
        // announced.
        notifyItemInserted(getItems().size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public HashMap<Integer, BaseItemAdapter> getFactories() {
        return factories;
    }

    public List<SelectableItem> getItems() {
        return items;
    }

    public void registerFactory(BaseItemAdapter factory) {
        Objects.requireNonNull(factory, "Holder factory cannot be null");
        factories.put(factory.getLayoutId(), factory);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SelectableItem item = items.get(position);
        // Needs a factory registered for the item's view type; with none, get returns null and
        // this call throws.
        factories.get(item.getViewType()).bind(items.get(position), holder, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so the same factory map serves both creation
        // and binding.
        return factories.get(viewType).createViewHolder(parent, items);
    }

    public void showEmptyState(@DrawableRes int icon, @StringRes int title, @StringRes int hint,
            @ColorRes int tint, @StringRes int buttonText) {
        // Clearing first leaves the placeholder as the only row, at position 0.
        clearItems();
        addItem(new EmptyItem(icon, title, hint, tint, buttonText));
    }

    public void showError(String title, String hint) {
        clearItems();
        addItem(new ErrorItem(title, hint));
    }
}
