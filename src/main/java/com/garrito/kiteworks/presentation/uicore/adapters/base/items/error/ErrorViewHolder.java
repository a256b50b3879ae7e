/*
 * Keeps the message and hint text views of an error list row, bound from the row view when the
 * holder is constructed.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.base.items.error;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class ErrorViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.error_content_text)
    public TextView errorMessage;
    @BindView(R.id.error_content_hint)
    public TextView errorHint;

    public ErrorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
