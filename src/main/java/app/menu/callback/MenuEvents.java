/*
 * Callbacks for a menu being selected, with an optional tag, or being dismissed.
 */
package app.menu.callback;

import androidx.annotation.Nullable;

public interface MenuEvents {
    void onMenuSelected(@Nullable String tag);

    void onMenuDismissed();
}
