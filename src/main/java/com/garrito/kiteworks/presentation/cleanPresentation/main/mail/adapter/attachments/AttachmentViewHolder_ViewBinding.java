/*
 * Binds the five attachment row views onto an AttachmentViewHolder's fields and clears them on
 * unbind. Unbind nulls target before clearing the fields, so a second call throws instead of
 * running again.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.attachments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class AttachmentViewHolder_ViewBinding implements Unbinder {
    public AttachmentViewHolder target;

    @UiThread
    public AttachmentViewHolder_ViewBinding(AttachmentViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view is not of the given
        // class. Every attachment row layout therefore needs all five ids.
        target.fileName = Utils.findRequiredViewAsType(source, R.id.attachment_name, "field 'fileName'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.attachment_size, "field 'size'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'image'",ImageView.class);
        target.removeAttachment = Utils.findRequiredViewAsType(source, R.id.attachment_cancel, "field 'removeAttachment'", ImageView.class);
        target.uploadingProgress = Utils.findRequiredViewAsType(source, R.id.attachment_progress, "field 'uploadingProgress'", ProgressBar.class);
    }

    @CallSuper @Override public void unbind() {
        AttachmentViewHolder target = this.target;
        // This check turns a repeated unbind into an immediate exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fileName = null;
        target.size = null;
        target.image = null;
        target.removeAttachment = null;
        target.uploadingProgress = null;
    }
}
