/*
 * Holds the three text views of an empty-content list row, which ButterKnife fills when the holder
 * is created.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.base.items.empty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class EmptyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.empty_content_text)
    public TextView emptyContentText;
    @BindView(R.id.empty_content_hint)
    public TextView emptyContentHint;
    @BindView(R.id.empty_content_hint_action)
    public TextView getEmptyContentHintAction;

    public EmptyHolder(final View itemView) {
        super(itemView);
        // Binding in the constructor means all three fields are set before the holder is used.
        ButterKnife.bind(this, itemView);
    }
}
