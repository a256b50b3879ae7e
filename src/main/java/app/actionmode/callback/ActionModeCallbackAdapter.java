/*
 * Adapts the androidx ActionMode.Callback by splitting its events between two listeners. Create
 * and item-click events go to the item listener and its boolean results are returned unchanged,
 * while destruction goes to the destroy listener.
 */
package app.actionmode.callback;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

public class ActionModeCallbackAdapter implements ActionMode.Callback {

    private ActionModeItemListener itemListener;
    private ActionModeDestroyListener destroyListener;

    public ActionModeCallbackAdapter(ActionModeDestroyListener destroyListener,
                                     ActionModeItemListener itemListener) {
        this.destroyListener = destroyListener;
        this.itemListener = itemListener;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return itemListener.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return itemListener.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        destroyListener.onDestroyActionMode(mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not updated here, so all menu setup
        // must happen in the item listener's onCreateActionMode.
        return false;
    }
}
