package app.actionmode.callback;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

/**
 * Receives the create and item-click callbacks. Destroy goes through ActionModeDestroyListener
 * instead.
 */
public interface ActionModeItemListener {

    /**
     * It will be triggered when the ActionMode contextual toolbar
     * is activated
     */
    boolean onCreateActionMode(ActionMode mode, Menu menu);

    /**
     * It will be triggered when user clicks on one of ActionMode
     * contextual toolbar options menu
     */
    boolean onActionItemClicked(ActionMode mode, MenuItem item);
}
