/*
 * Bundles a SwipeCallback with the ItemTouchHelper that drives it. Swipes are detected only after
 * attachToRecyclerView is called, and each completed swipe on a swipeable row reaches the
 * SwipeListener given to the constructor.
 */
package adapter.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.item.SelectableItem;

public class SwipeController {

    public ItemTouchHelper itemTouchHelper;
    public SwipeCallback callback;

    public SwipeController(SwipeListener listener, boolean enabled) {
        callback = new SwipeCallback(listener, enabled);
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public interface SwipeListener {

        void onSwiped(SelectableItem item, int position);
    }
}
