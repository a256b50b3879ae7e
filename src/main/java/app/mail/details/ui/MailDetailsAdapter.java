/*
 * Binds each MailListItem into a full mail details page and remembers how far the reader scrolled
 * it. createViewHolder builds the holder with the attachment listeners and hooks its
 * NestedScrollView, so each downward offset is written into the item at the holder's adapter
 * position. bind reports the item to itemClickListener, fills the holder (whose body load scrolls
 * back to that stored offset) and routes folder panel taps to actionListener.
 */
package app.mail.details.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.garrito.kiteworks.R;

import app.mail.attachment.selection.AttachmentClickListener;
import app.mail.attachment.selection.AttachmentSelectionListener;
import app.mail.slider.list.MailListItem;
import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.swipe.MailSelectionList;

import java.util.List;

public class MailDetailsAdapter extends BaseItemAdapter<MailListItem, MailDetailsViewHolder> {

    public final AttachmentSelectionListener expandListener;
    public final AttachmentClickListener linkListener;
    public final MailActionListener actionListener;
    public final MailSelectionList.ItemCallback<MailListItem> itemClickListener;

    public MailDetailsAdapter(int type, AttachmentSelectionListener expandListener,
            AttachmentClickListener linkListener, MailActionListener actionListener,
            MailSelectionList.ItemCallback<MailListItem> itemClickListener) {
        super(type);
        this.expandListener = expandListener;
        this.linkListener = linkListener;
        this.actionListener = actionListener;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MailDetailsViewHolder createViewHolder(@NonNull ViewGroup viewGroup, List<SelectableItem> items) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mail_details, viewGroup, false);
        final MailDetailsViewHolder viewHolder = new MailDetailsViewHolder(viewGroup.getContext(), view, expandListener, linkListener);
        // The listener reads from the items list passed at creation, so every later scroll indexes
        // that same list reference.
        viewHolder.scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrolled(viewHolder, items, v, scrollX, scrollY, oldScrollX, oldScrollY)
        );
        return viewHolder;
    }

    @Override
    public void bind(@NonNull MailListItem item, @NonNull MailDetailsViewHolder holder, @NonNull List<SelectableItem> allItems) {
        // Called on every bind, before the views are filled, so the callback hears about each item
        // as it is shown, rebinds of the same item included.
        itemClickListener.onItemSelected(item);
        holder.bind(item);
        holder.folderPanel.setOnClickListener(view -> onItemClick(item, view));
    }

    private void onScrolled(MailDetailsViewHolder holder, List<SelectableItem> allItems, NestedScrollView v, int scrollX,
            int scrollY, int oldScrollX, int oldScrollY) {
        // Offsets of zero or less are ignored, so scrolling back to the top keeps the last
        // positive value: an item stored at 300 is restored at 300.
        if (scrollY <= 0) {
            return;
        }
        // getAdapterPosition can be RecyclerView.NO_POSITION, which is -1, while the holder is
        // detached or awaiting layout; isOutOfRange is consulted before indexing.
        int position = holder.getAdapterPosition();
        if (isOutOfRange(position, allItems)) {
            return;
        }
        MailListItem item = (MailListItem) allItems.get(position);
        item.setPosition(scrollY);
    }

    private void onItemClick(MailListItem item, View view) {
        actionListener.onAction(item);
    }
}
