package app.menu.sheet;

import app.model.QueueItem;

public final class VisibilityMerger {

    // Returns whichever of the two states comes first in the enum order.
    public static QueueItem.Status mergeState(QueueItem.Status state, QueueItem.Status newState) {
        int compare = state.compareTo(newState);

        if (compare == 0) {
            return state;
        }  else if (compare >= 1) {
            return newState;
        } else {
            return state;
        }
    }
}
