/*
 * View holder for one workspace source row: ButterKnife binds its icon, name, description and
 * swipe foreground views, a swipe item can add swipe actions, and bindEntry stores the row's item
 * through the inherited setItem.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.source;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.swipe.SwipeBackgroundItem;
import app.selection.item.SelectableItem;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.SwipeItemViewHolder;

public class SourceViewHolder extends SwipeItemViewHolder {

    @BindView(R.id.workspace_source_icon)
    public ImageView sourceIcon;

    @BindView(R.id.workspace_source_name)
    public TextView sourceName;

    @BindView(R.id.workspace_source_description)
    public TextView sourceDescription;

    @BindView(R.id.view_foreground)
    public ViewGroup rlSwipeItemForeground;

    public SourceViewHolder(View itemView) {
        super(itemView);
        // ButterKnife picks the binder by the runtime class, so a subclass gets its own generated
        // binder here, and that binder fills these fields through its parent binder.
        ButterKnife.bind(this, itemView);
    }

    public SourceViewHolder(View itemView, SwipeBackgroundItem swipeBackgroundItem) {
        this(itemView);

        if (swipeBackgroundItem != null) {
            applySwipeActions(swipeBackgroundItem);
        }
    }

    public void bindEntry(@NonNull SelectableItem entry) {
        setItem(entry);
    }
}
