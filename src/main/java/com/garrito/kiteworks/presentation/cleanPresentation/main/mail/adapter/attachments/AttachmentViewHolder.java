/*
 * Holds one attachment row's views (name, size, image, remove control and upload progress bar).
 * The constructor fills them from the item view through ButterKnife, which uses
 * AttachmentViewHolder_ViewBinding.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.attachments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.attachment_name) public TextView fileName;
    @BindView(R.id.attachment_size) public TextView size;
    @BindView(R.id.attachment_image) public ImageView image;
    @BindView(R.id.attachment_cancel) public ImageView removeAttachment;
    @BindView(R.id.attachment_progress) public ProgressBar uploadingProgress;

    public AttachmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
