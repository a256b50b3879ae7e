/*
 * Holds the views of one selectable member row (radio button, avatar, role and name text, and
 * divider), looked up by ButterKnife from the row view at construction.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.folderMember_radioButton)
    public RadioButton radioButton;

    @BindView(R.id.folderMember_avatar)
    public ImageView profileAvatar;

    @BindView(R.id.folderMember_profileRole)
    public TextView profileRole;

    @BindView(R.id.folderMember_profileName)
    public TextView profileName;

    @BindView(R.id.item_divider)
    public View itemDivider;

    public MemberViewHolder(View itemView) {
        super(itemView);
        // Once this call returns, every annotated field points at a view inside itemView until the
        // binding is unbound.
        ButterKnife.bind(this, itemView);
    }

}
