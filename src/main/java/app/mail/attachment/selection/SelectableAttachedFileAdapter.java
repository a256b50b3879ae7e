/*
 * Turns MailAttachment items into selectable list rows inflated from
 * item_selectable_attached_file, and shows a check or unchecked icon to match each row's selection
 * state. Clicks on a row's action button go to actionListener, and taps on a row go to
 * selectionListener after the SelectableAdapter base has handled them; either listener may be
 * null. The base class supplies selectionActive and tap handling. An attachment can be selected
 * only while it is not yet selected, deleted, uploaded or hidden.
 */
package app.mail.attachment.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.selectable.SelectableAttachedFileViewHolder;

import app.model.MailAttachment;
import app.selection.adapter.SelectableAdapter;
import app.selection.item.SelectableItem;

import java.util.List;

@SuppressWarnings("unused")
public class SelectableAttachedFileAdapter extends SelectableAdapter<MailAttachment, SelectableAttachedFileViewHolder> {

    public final AttachmentSelectionListener selectionListener;
    public final AttachmentClickListener actionListener;

    public SelectableAttachedFileAdapter(int viewType, AttachmentSelectionListener selectionListener,
            AttachmentClickListener actionListener) {
        super(viewType);
        this.selectionListener = selectionListener;
        this.actionListener = actionListener;
    }

    /**
     * Does nothing when no action listener was given; the clicked view is not used.
     */
    private void onAttachmentActionClick(MailAttachment attachment, View view) {
        if (actionListener != null) {
            actionListener.onAttachmentClick(attachment);
        }
    }

    @Override
    public SelectableAttachedFileViewHolder createHolder(ViewGroup parent, List<? extends SelectableItem>
            dataSet) {
        return new SelectableAttachedFileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selectable_attached_file, parent, false));
    }

    @Override
    public void bind(@NonNull MailAttachment item, @NonNull SelectableAttachedFileViewHolder holder,
            @NonNull List<SelectableItem> dataSet) {
        holder.bind(item);

        // holder.bind runs first and decides visibility, so the click listener is set only when
        // that call left the action button visible.
        if (holder.attachmentAction.getVisibility() == View.VISIBLE) {
            holder.attachmentAction.setOnClickListener(view -> onAttachmentActionClick(item, view));
        }

        // Outside selection mode the row's selected flag is cleared, so no row looks selected and
        // the icon is left as bind set it.
        if (selectionActive) {
            if (holder.itemView.isSelected()) {
                holder.image.setImageResource(R.drawable.ic_check);
            } else {
                holder.image.setImageResource(R.drawable.ic_unchecked);
            }
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public void setItemSelected(boolean selected, SelectableAttachedFileViewHolder holder,
            List<SelectableItem> dataSet) {
        // The base class records the new state first; then the icon is checked when selected, or
        // unchecked only while selection mode is on, and otherwise left unchanged.
        super.setItemSelected(selected, holder, dataSet);

        if (selected) {
            holder.image.setImageResource(R.drawable.ic_check);
        } else if (selectionActive) {
            holder.image.setImageResource(R.drawable.ic_unchecked);
        }
    }

    @Override
    public boolean isPositionSelectable(int position, List<SelectableItem> items) {
        // The item is cast to MailAttachment. For example, an attachment with isUploaded() true
        // returns false here even if it is not deleted, hidden or already selected.
        MailAttachment mailAttachment = (MailAttachment) items.get(position);
        return !mailAttachment.isSelected() && !mailAttachment.isDeleted() && !mailAttachment.isUploaded() && !mailAttachment.isHidden();
    }

    @Override
    public void onItemTapped(int position, List<MailAttachment> viewItems) {
        super.onItemTapped(position, viewItems);
        // Taps outside the list's range still reach the base class, but they never reach the
        // listener.
        if (selectionListener != null && !isOutOfRange(position, viewItems)) {
            MailAttachment mailAttachment = viewItems.get(position);
            selectionListener.onAttachmentSelected(mailAttachment);
        }
    }
}
