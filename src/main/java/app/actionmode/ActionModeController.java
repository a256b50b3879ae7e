/*
 * Tracks the one contextual action mode started from an activity and ties its end to switching
 * multi-select off. startActionMode wraps the caller's item listener in an adapter that reports
 * destruction back to this object. Both finishActionMode and the adapter's destroy callback then
 * run onDestroyActionMode, which finishes the stored mode, drops it and turns multi-select off.
 */
package app.actionmode;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.garrito.kiteworks.R;

import app.actionmode.callback.ActionModeCallbackAdapter;
import app.actionmode.callback.ActionModeDestroyListener;
import app.actionmode.callback.ActionModeItemListener;
import app.multiselect.MultiSelectSetting;

public class ActionModeController implements ActionModeDestroyListener {

    /**
     * Turned off only when a stored mode is destroyed, not when clearActionMode drops the
     * reference.
     */
    private final MultiSelectSetting retainer;
    @Nullable
    private ActionMode actionMode;

    public ActionModeController(MultiSelectSetting multiSelect) {
        this.retainer = multiSelect;
    }

    public void startActionMode(AppCompatActivity activity,
                                ActionModeItemListener callback) {
        actionMode = activity.startSupportActionMode(new ActionModeCallbackAdapter(this, callback));
        // Runs after the assignment so that setActionModeTitle sees the new mode; if no mode was
        // returned, no title is set.
        setActionModeTitle(activity.getString(R.string.none_selected));
    }

    /**
     * Forgets the mode without finishing it and without changing the multi-select setting.
     */
    public void clearActionMode() {
        if (actionMode != null) {
            actionMode = null;
        }
    }

    public void finishActionMode() {
        // The argument is ignored because onDestroyActionMode works on the stored mode.
        onDestroyActionMode(null);
    }

    public void setActionModeTitle(String string) {
        if (actionMode != null) {
            actionMode.setTitle(string);
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The null check makes a second call do nothing once the reference has been cleared.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            retainer.setMultiSelect(false);
        }
    }
}
