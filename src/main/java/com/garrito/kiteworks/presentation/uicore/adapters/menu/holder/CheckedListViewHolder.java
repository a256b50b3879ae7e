/*
 * Holds the check-mark image and title text of one RecyclerView row, looked up once when the
 * holder is built so binding code can reach them through the public fields or the two getters.
 */
package com.garrito.kiteworks.presentation.uicore.adapters.menu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class CheckedListViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.bottom_sheet_check_mark)
    public ImageView ivCheck;

    @BindView(R.id.bottom_sheet_item_title)
    public TextView tvText;

    public CheckedListViewHolder(@NonNull View itemView)
    {
        super(itemView);

        // Fills ivCheck and tvText from itemView; both stay null if this call is skipped.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvCheck()
    {
        return ivCheck;
    }

    public TextView getTvText()
    {
        return tvText;
    }
}
