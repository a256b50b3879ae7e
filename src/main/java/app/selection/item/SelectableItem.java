package app.selection.item;

import app.selection.diff.ContentComparable;

/**
 * Contract for selectable adapter items.
 * - getItemId(): stable identity used to track selection
 * - isSelectable(): when both compared items report true, diffing uses the stricter comparison
 * - getViewType(): ViewHolder layout discriminator
 */
public interface SelectableItem extends ContentComparable {
    /**
     * Selection stores this string, so it should be unique and stable across list updates.
     */
    String getItemId();

    boolean isSelectable();

    int getViewType();
}
