package app.ui.actionmenu;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.document.sharing.ShareTarget;

/**
 * Action menu item implementation that corresponds to the share targets.
 */
public class ShareActionMenuItem extends ActionMenuItem {
    @NonNull
    public final ShareTarget shareTarget;

    /**
     * Creates a new menu item.
     *
     * @param shareTarget The {@link ShareTarget} this action menu item should work with.
     * @param icon The Drawable to be displayed.
     * @param label The label text to be displayed.
     */
    public ShareActionMenuItem(@NonNull ShareTarget shareTarget, @NonNull Drawable icon, @NonNull String label) {
        // Every share item gets id -1 and STANDARD type, so the id alone cannot tell two share
        // items apart.
        super(-1, ItemType.STANDARD, icon, label);

        // Java runs super() first, so this call comes after the base fields are assigned.
        com.pspdfkit.internal.d.a(shareTarget, "shareTarget");
        this.shareTarget = shareTarget;
    }

    @NonNull
    public ShareTarget getShareTarget() {
        return shareTarget;
    }
}
