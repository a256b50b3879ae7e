package app.document;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.annotation.action.Action;

/**
 * ActionListener is an interface which allows to handle actions.
 */
public interface ActionListener {

    /**
     * Called whenever given action will be executed.
     * @param action Action which is being executed.
     * @return Whether the action was handled.
     */
    @UiThread
    boolean onExecuteAction(@NonNull Action action);
}
