/*
 * Host callback for a clicked menu item id, with optional extras and entries.
 */
package app.menu.sheet;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface MenuItemListener<Entry> {
    void onMenuItemClick(int id, @Nullable Bundle extras, @Nullable Entry... entries);
}
