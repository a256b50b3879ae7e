package app.ui.actionmenu;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.pspdfkit.internal.ih;

public class ResourceActionMenuItem extends ActionMenuItem {

    /**
     * Creates a new menu item. The icon is loaded from the drawable resources and the label
     * from the string resource.
     *
     * @param context Context used for resolving resources.
     * @param itemId Unique id of the item.
     * @param iconResId The resource ID of the Drawable to be displayed.
     * @param labelResId The resource ID of the label text to be displayed.
     */
    public ResourceActionMenuItem(@NonNull Context context, @IdRes int itemId, @DrawableRes int iconResId,
                                  @StringRes int labelResId) {
        // Resources are loaded once here, and the item keeps the resulting Drawable and String.
        // Every resource-backed item is FIXED.
        super(itemId, ActionMenuItem.ItemType.FIXED, ActionMenu.getDrawable(context, iconResId), ih.d(context, labelResId));
    }
}
