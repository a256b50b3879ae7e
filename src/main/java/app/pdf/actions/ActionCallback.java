package app.pdf.actions;

/**
 * Callback to receive the user's decision on an action.
 */
public interface ActionCallback {

    /**
     * Called when the user accepts the action.
     */
    void onAccepted();

    /**
     * Called when the user rejects the action.
     */
    void onRejected();
}
