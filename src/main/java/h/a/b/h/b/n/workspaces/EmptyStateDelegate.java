/*
 * Empty-state item adapter that attaches one shared click listener to the hint action of every
 * empty holder it creates, leaving the rest of the holder as the base class builds it.
 */
package h.a.b.h.b.n.workspaces;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.presentation.uicore.adapters.base.items.empty.EmptyHolder;

import app.selection.item.SelectableItem;
import adapter.empty.items.EmptyItemAdapter;

import java.util.List;

public class EmptyStateDelegate extends EmptyItemAdapter {

    /**
     * Passed to setOnClickListener as is; a null value leaves the hint action without a handler.
     */
    public View.OnClickListener emptyHintListener;

    public EmptyStateDelegate(View.OnClickListener listener) {
        this.emptyHintListener = listener;
    }

    @NonNull
    @Override
    public EmptyHolder createViewHolder(@NonNull ViewGroup viewGroup,
            List<SelectableItem> list) {
        // The base holder is built first so the hint action view exists before the listener is
        // attached.
        EmptyHolder holder = super.createViewHolder(viewGroup, list);
        holder.getEmptyContentHintAction.setOnClickListener(emptyHintListener);
        return holder;
    }
}
