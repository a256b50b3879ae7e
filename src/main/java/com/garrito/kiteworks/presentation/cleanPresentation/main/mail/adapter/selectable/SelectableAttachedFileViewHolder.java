/*
 * Fills one attachment row of a RecyclerView list from a MailAttachment. ButterKnife looks the
 * views up once in the constructor. Each call to bind sets every view's text, visibility and
 * drawables, so a recycled row keeps nothing from the item it showed before.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.selectable;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.model.MailAttachment;
import app.ui.common.FileIconResolver;
import app.ui.common.FileUtils;

public class SelectableAttachedFileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.file_name)
    public TextView fileName;

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.attachmentLabel)
    public TextView attachmentLabel;

    @BindView(R.id.attachment_action)
    public ImageView attachmentAction;

    @BindView(R.id.file_size)
    public TextView fileSize;

    public SelectableAttachedFileViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(@NonNull final MailAttachment item) {
        image.setImageResource(FileIconResolver.getFileIcon(item.getParentId()));

        // If any one of these four flags is set, the name is struck through, the size is hidden
        // and the action icon is hidden.
        boolean markAsDeleted = item.isSelected() || item.isDeleted() || item.isUploaded() || item.isHidden();

        if (markAsDeleted) {
            final SpannableString spannableString = new SpannableString(item.getParentId());
            // The span runs from index 0 to the length of the name, so the whole name is struck.
            spannableString.setSpan(new StrikethroughSpan(), 0, item.getParentId().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fileName.setText(spannableString);
        } else {
            fileName.setText(item.getParentId());
        }

        if (markAsDeleted) {
            fileSize.setVisibility(View.GONE);
        } else {
            fileSize.setText(FileUtils.formatBytes(item.getSizeBytes()));
            fileSize.setVisibility(View.VISIBLE);
        }

        // A failed item hides the action only outside the SENT box. A failed SENT item keeps its
        // action unless one of the flags above is set.
        boolean isBroken = item.isFailed() && (item.getBoxType() != BoxType.SENT);
        boolean invisible = isBroken || markAsDeleted;
        // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not shift
        // between items.
        attachmentAction.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);

        // isUploaded wins over isHidden when both are set. The else branch clears any icon left
        // from an earlier bind.
        if (item.isUploaded()) {
            fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_status_quarantine_normal, 0, 0, 0);
        } else if (item.isHidden()) {
            fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_status_locked_dlp_normal, 0, 0, 0);
        } else {
            fileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // isInline is checked before isSelected, so an item with both flags shows the
        // mailDetails_expired text.
        if (item.isInline()) {
            attachmentLabel.setText(R.string.mailDetails_expired);
            attachmentLabel.setVisibility(View.VISIBLE);
        } else if (item.isSelected()) {
            attachmentLabel.setText(R.string.mailDetails_withdrawn);
            attachmentLabel.setVisibility(View.VISIBLE);
        } else {
            attachmentLabel.setText(null);
            attachmentLabel.setVisibility(View.GONE);
        }
    }

}
