/*
 * Renders one mail attachment row and forwards taps to the two listener interfaces declared in
 * AttachmentListAdapter. createViewHolder inflates the row layout, and bind fills name, size and
 * icon, then overlays the upload state. A waiting upload disables the name, and an uploading one
 * shows byte counts and a progress bar. Row taps go to itemClickListener and the remove button to
 * removeListener, each with the attachment that was bound.
 */
package app.mail.attachment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.attachments.AttachmentViewHolder;

import app.model.MailAttachment;
import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.ui.common.FileIconResolver;
import app.ui.common.FileUtils;

import java.util.List;

public class AttachmentAdapter extends BaseItemAdapter<MailAttachment, AttachmentViewHolder> {

    public final AttachmentListAdapter.ItemClickListener itemClickListener;
    public final AttachmentListAdapter.RemoveListener removeListener;

    public AttachmentAdapter(int type, AttachmentListAdapter.RemoveListener removeListener,
            AttachmentListAdapter.ItemClickListener itemClickListener) {
        super(type);
        this.removeListener = removeListener;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AttachmentViewHolder createViewHolder(@NonNull ViewGroup viewGroup, List<SelectableItem> items) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mail_attachment, viewGroup, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public void bind(@NonNull MailAttachment attachment, @NonNull AttachmentViewHolder holder, @NonNull List<SelectableItem> allItems) {
        holder.fileName.setText(attachment.getParentId());
        // Rows are recycled, so the name is re-enabled on every bind; otherwise a row last bound
        // to a WAITING attachment would stay disabled.
        holder.fileName.setEnabled(true);
        // Listeners are replaced on each bind so the lambdas capture the attachment now shown, not
        // one from an earlier bind.
        holder.itemView.setOnClickListener(view -> onItemClick(attachment, view));
        holder.removeAttachment.setOnClickListener(view -> onRemoveClick(attachment, view));
        holder.size.setText(FileUtils.formatBytesLocalized(holder.itemView.getContext(), attachment.getSizeBytes()));
        holder.image.setImageResource(FileIconResolver.getFileIcon(attachment.getParentId()));

        // The bar is hidden up front for the same recycling reason; only the UPLOADING branch
        // makes it visible again.
        holder.uploadingProgress.setVisibility(View.INVISIBLE);
        AttachmentUploadingState attachmentUploadingState = attachment.getUploadingState();
        if (attachmentUploadingState == null ||
                 attachmentUploadingState.getState() == AttachmentUploadingState.State.SUCCESS) {
            holder.uploadingProgress.setVisibility(View.INVISIBLE);
        } else switch (attachmentUploadingState.getState()) {

            // The switch has no default, so any other non-SUCCESS state keeps the localized size
            // text, an enabled name and a hidden progress bar.
            case WAITING:
                holder.fileName.setEnabled(false);
                break;
            case UPLOADING:
                String totalSize = FileUtils.formatBytes(attachmentUploadingState.getTotalBytes());
                String uploadedSize = FileUtils.formatBytes(attachmentUploadingState.getUploadedBytes());
                // During upload, the localized size set above is replaced by two byte counts from
                // the uploading state, formatted without a Context.
                holder.size.setText(String.format("%s / %s", totalSize, uploadedSize));
                holder.uploadingProgress.setVisibility(View.VISIBLE);
                holder.uploadingProgress.setProgress(attachmentUploadingState.getProgress());
                break;
        }
    }

    private void onRemoveClick(MailAttachment attachment, View view) {
        removeListener.onRemove(attachment);
    }

    private void onItemClick(MailAttachment attachment, View view) {
        itemClickListener.onClick(attachment);
    }
}
