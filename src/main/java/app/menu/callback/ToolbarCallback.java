/*
 * Callbacks for a toolbar being bound and for one of its item ids being selected.
 */
package app.menu.callback;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public interface ToolbarCallback {
    void onToolbarBound(@NonNull Toolbar toolbar);

    void onToolbarItemSelected(@NonNull Toolbar toolbar, int itemId);
}
