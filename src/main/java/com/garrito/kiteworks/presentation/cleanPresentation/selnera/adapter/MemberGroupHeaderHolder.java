/*
 * Holds the two text views of a member-list group header row, looked up once by ButterKnife from
 * the row view when the holder is created.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class MemberGroupHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.simpleText)
    public TextView groupName;

    @BindView(R.id.manageMember_userInfoClickableText)
    public TextView userInfoText;

    public MemberGroupHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
