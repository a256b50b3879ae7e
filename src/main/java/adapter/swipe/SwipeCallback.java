/*
 * ItemTouchHelper callback that allows left swipes only on SwipeItemViewHolder rows while enabled,
 * and passes a finished swipe to a SwipeListener with the row's item and adapter position.
 * Dragging is disabled. Drawing, selection and reset are applied to the holder's foreground or
 * background layer rather than the whole row, so the background stays in place while the
 * foreground slides over it.
 */
package adapter.swipe;

import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.SwipeItemViewHolder;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeController.SwipeListener listener;
    public boolean enabled;

    public SwipeCallback(SwipeController.SwipeListener listener, boolean enabled) {
        // No drag directions; swipes to the left only.
        super(0, ItemTouchHelper.LEFT);
        this.listener = listener;
        this.enabled = enabled;
    }

    public final boolean isSwipeable(RecyclerView.ViewHolder viewHolder) {
        return enabled && viewHolder instanceof SwipeItemViewHolder;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 blocks swiping for rows that are not swipeable, or while swiping is
        // disabled.
        return isSwipeable(viewHolder) ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isSwipeable(viewHolder)) {
            ViewGroup view = ((SwipeItemViewHolder) viewHolder).rlSwipeItemForeground;
            // Only the foreground layer is reset; the base implementation is not called.
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(view);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder viewHolder1) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
            boolean isCurrentlyActive) {
        if (isSwipeable(viewHolder)) {
            ViewGroup view = ((SwipeItemViewHolder) viewHolder).rlSwipeItemForeground;
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when a swipe or drag ends, so that case is skipped.
        if (viewHolder != null && isSwipeable(viewHolder)) {
            RelativeLayout view = ((SwipeItemViewHolder) viewHolder).rlSwipeItemBackground;
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(view);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        if (isSwipeable(viewHolder)) {
            SwipeItemViewHolder swipeItemViewHolder = (SwipeItemViewHolder) viewHolder;
            // getAdapterPosition can be RecyclerView.NO_POSITION if the row left the adapter
            // before the swipe finished.
            listener.onSwiped(swipeItemViewHolder.getItem(), viewHolder.getAdapterPosition());
        }
    }
}
