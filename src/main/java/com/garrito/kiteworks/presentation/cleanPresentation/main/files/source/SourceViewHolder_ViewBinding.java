/*
 * Generated binder for SourceViewHolder: after the swipe holder binder runs, it looks up the four
 * source row views by id and stores them on the holder, and unbind nulls them before delegating
 * upward.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.source;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.SwipeItemViewHolder_ViewBinding;

public class SourceViewHolder_ViewBinding extends SwipeItemViewHolder_ViewBinding {
    public SourceViewHolder target;

    @UiThread
    public SourceViewHolder_ViewBinding(SourceViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws an error naming the field when the layout lacks the id or the view
        // has another type, so every layout used with this holder must contain all four views.
        target.rlSwipeItemForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'rlSwipeItemForeground'", ViewGroup.class);
        target.sourceIcon = Utils.findRequiredViewAsType(source, R.id.workspace_source_icon, "field 'sourceIcon'", ImageView.class);
        target.sourceName = Utils.findRequiredViewAsType(source, R.id.workspace_source_name, "field 'sourceName'", TextView.class);
        target.sourceDescription = Utils.findRequiredViewAsType(source, R.id.workspace_source_description, "field 'sourceDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        SourceViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSwipeItemForeground = null;
        target.sourceIcon = null;
        target.sourceName = null;
        target.sourceDescription = null;

        super.unbind();
    }
}
