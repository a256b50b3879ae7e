package app.actionmode;

import app.actionmode.callback.ActionModeItemListener;

/**
 * Lets a caller supply the ActionModeItemListener that handles item callbacks.
 */
public interface ActionModeListener {

    /**
     * set ActionModeItemListener
     * @param listener ActionModeItemListener
     */
    void setCallback(ActionModeItemListener listener);
}
