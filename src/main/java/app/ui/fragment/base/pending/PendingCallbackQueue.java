/*
 * Acts as a lifecycle delegate that runs an action at once between resume and pause, and otherwise
 * stores it in insertion order. Pausing clears the ready flag, resuming drains the stored actions,
 * and destroying drops them unrun.
 */
package app.ui.fragment.base.pending;

import app.lifecycle.LifecycleDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds actions until the host is resumed, then runs them.
 */
public class PendingCallbackQueue extends LifecycleDelegate {
    public List<PendingAction> pendingActions = new ArrayList<>();

    public boolean ready = false;

    @Override
    public void onDestroy() {
        // Unrun actions are dropped rather than executed.
        pendingActions.clear();
    }

    @Override
    public void onPause() {
        ready = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!pendingActions.isEmpty()) {
            for (PendingAction pendingAction : pendingActions) {
                pendingAction.run();
            }
            pendingActions.clear();
        }

        // Set only after draining, so queued actions run before any that are enqueued directly
        // after resume.
        ready = true;
    }

    public void enqueue(PendingAction action) {
        if (ready) {
            action.run();
        } else {
            pendingActions.add(action);
        }
    }

    public interface PendingAction {
        void run();
    }
}
