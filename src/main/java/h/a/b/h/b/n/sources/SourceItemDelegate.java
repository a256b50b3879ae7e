/*
 * Creates and binds rows for WorkspaceSource items, showing the name and a connector icon chosen
 * by type id. Each new holder gets a click listener. It looks up the clicked position in the list
 * passed at creation and reports that entry to the callbacks as a FolderItem.
 */
package h.a.b.h.b.n.sources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.source.SourceViewHolder;

import app.model.FolderItem;
import app.model.WorkspaceSource;
import app.folder.listener.FolderContentCallbacks;
import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.ui.common.FileIconResolver;

import java.util.List;

public class SourceItemDelegate extends BaseItemAdapter<WorkspaceSource, SourceViewHolder> {

    /**
     * May be null; clicks are then ignored.
     */
    public final FolderContentCallbacks selectionListener;

    public SourceItemDelegate(int viewType, FolderContentCallbacks listener) {
        super(viewType);
        this.selectionListener = listener;
    }

    @Override
    public void bind(@NonNull WorkspaceSource item,
                        @NonNull SourceViewHolder holder,
                        @NonNull List<SelectableItem> payloads) {
        holder.sourceName.setText(item.getName());

        // The icon comes from the source's type id, not from its name.
        holder.sourceIcon.setImageResource(
                FileIconResolver.getConnectorIcon(item.getTypeId()));
    }

    @NonNull
    @Override
    public SourceViewHolder createViewHolder(@NonNull ViewGroup parent,
                                                List<SelectableItem> list) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_workspace_source, parent, false);
        SourceViewHolder holder = new SourceViewHolder(view);
        // The listener captures the list given to createViewHolder; the position is read only when
        // the click happens.
        holder.itemView.setOnClickListener(v -> this.onSourceClicked(holder, list, v));

        return holder;
    }

    private void onSourceClicked(SourceViewHolder holder,
            List<SelectableItem> items, View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION while a layout is pending;
        // isOutOfRange is checked against the captured list before any indexing.
        int position = holder.getAdapterPosition();
        if (selectionListener != null && !isOutOfRange(position, items)) {
            // The entry at that position must be a FolderItem for this cast.
            selectionListener.onFolderSelected((FolderItem) items.get(position));
        }
    }

}
