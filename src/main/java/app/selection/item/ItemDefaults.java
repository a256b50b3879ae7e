package app.selection.item;

/**
 * Small helpers for SelectableItem defaults.
 */
public final class ItemDefaults {

    /**
     * Default selectability for items; always false.
     */
    public static boolean isSelectableByDefault(SelectableItem item) {
        // Ignores the item; EmptyItem is therefore never selectable.
        return false;
    }
}
