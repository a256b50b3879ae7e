package app.ui.actionmenu;

import androidx.annotation.NonNull;

/**
 * An interface for receiving action menu item click callback.
 */
public interface ActionMenuItemListener {
    /**
     * Called when the action menu should prepare items for display.
     *
     * @param actionMenu The {@link ActionMenu} to be prepared.
     * @return {@code true} When the toolbar is ready to be shown, {@code false} otherwise.
     */
    boolean onPrepareActionMenu(@NonNull ActionMenu actionMenu);

    /**
     * Called when an action menu item is selected.
     *
     * @param actionMenu The {@link ActionMenu} to be called with.
     * @param menuItem The {@link ActionMenuItem} selected.
     * @return {@code true} if the event was handled, {@code false} otherwise.
     */
    boolean onActionMenuItemClicked(@NonNull ActionMenu actionMenu, @NonNull ActionMenuItem menuItem);

    /**
     * Called when an action menu item is long clicked.
     *
     * @param actionMenu The {@link ActionMenu} to be called with.
     * @param menuItem The {@link ActionMenuItem} selected.
     * @return {@code true} if the event was handled, {@code false} otherwise.
     */
    boolean onActionMenuItemLongClicked(@NonNull ActionMenu actionMenu, @NonNull ActionMenuItem menuItem);

    /**
     * Called when the action menu is removed.
     *
     * @param actionMenu The {@link ActionMenu} to be called with.
     */
    void onRemoveActionMenu(@NonNull ActionMenu actionMenu);

    /**
     * Called when the action menu is displayed to the user.
     *
     * @param actionMenu The {@link ActionMenu} to be called with.
     */
    void onDisplayActionMenu(@NonNull ActionMenu actionMenu);
}
