package app.actionmode;

import app.actionmode.callback.ActionModeItemListener;

/**
 * Lets a caller supply the ActionModeItemListener that handles item callbacks.
 */
interface ActionModeListener {

    /**
     * set ActionModeItemListener
     * @param listener ActionModeItemListener
     */
    void setCallback(ActionModeItemListener listener);
}
