/*
 * Connects and disconnects the five view fields of SelectableAttachedFileViewHolder. The
 * constructor looks up each view by id and stores it in the holder, and unbind clears them again.
 * ButterKnife.bind, called in the holder's constructor, finds this class by its _ViewBinding name.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.selectable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

/**
 * Unbinder class
 */

public class SelectableAttachedFileViewHolder_ViewBinding implements Unbinder {

    public SelectableAttachedFileViewHolder target;

    @UiThread
    public SelectableAttachedFileViewHolder_ViewBinding(SelectableAttachedFileViewHolder presenter, View source) {
        this.target = presenter;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name goes into that error text.
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.attachmentLabel = Utils.findRequiredViewAsType(source, R.id.attachmentLabel, "field 'attachmentLabel'", TextView.class);
        target.attachmentAction = Utils.findRequiredViewAsType(source, R.id.attachment_action, "field 'attachmentAction'", ImageView.class);
        target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectableAttachedFileViewHolder target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fileName = null;
        target.image = null;
        target.attachmentLabel = null;
        target.attachmentAction = null;
        target.fileSize = null;
    }
}
