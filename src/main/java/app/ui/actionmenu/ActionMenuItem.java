package app.ui.actionmenu;

import android.graphics.drawable.Drawable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Action Menu item representation for the action menu.
 * An action menu item consists of a unique {@link androidx.annotation.IdRes} that
 * identifies the item, the item type, an icon and the item label.
 */
public abstract class ActionMenuItem {
    /**
     * Action Menu item types.
     */
    public enum ItemType {
        /**
         * ShareActionMenuItem always uses STANDARD and ResourceActionMenuItem always uses FIXED.
         */
        STANDARD,
        FIXED
    }

    @IdRes public final int itemId;
    @NonNull public final ItemType type;
    @NonNull public final Drawable icon;
    @NonNull public final String label;
    /**
     * This is the only mutable field, and every item starts enabled.
     */
    public boolean enabled = true;

    /**
     * Creates a new menu item.
     *
     * @param itemId Unique id of the item.
     * @param type Item type, see {@link ItemType}.
     * @param icon Icon of the item.
     * @param label Label of the item.
     */
    public ActionMenuItem(@IdRes int itemId, @NonNull ItemType type, @NonNull Drawable icon, @NonNull String label) {
        com.pspdfkit.internal.d.a(type, "itemType");
        com.pspdfkit.internal.d.a(icon, "icon");
        com.pspdfkit.internal.d.a((Object) label, "label");

        // All other fields are final, so an item's id, type, icon and label never change after
        // construction.
        this.itemId = itemId;
        this.type = type;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public Drawable getIcon() {
        return icon;
    }

    @IdRes
    public int getItemId() {
        return itemId;
    }

    @NonNull
    public ItemType getType() {
        return type;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
