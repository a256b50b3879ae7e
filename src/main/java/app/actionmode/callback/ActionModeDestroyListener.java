/*
 * Receives the end of an action mode; ActionModeCallbackAdapter forwards its destroy callback
 * here.
 */
package app.actionmode.callback;

import androidx.appcompat.view.ActionMode;

public interface ActionModeDestroyListener {
    void onDestroyActionMode(ActionMode mode);
}
