/*
 * Holds the avatar, role, name and divider views of one member row in a RecyclerView list, so the
 * adapter can fill a recycled row without looking up its views again.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.membersadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrito.kiteworks.R;

public class FolderDetailsMembersViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.folderMember_avatar)
    public ImageView profileAvatar;
    @BindView(R.id.folderMember_profileRole)
    public TextView profileRole;
    @BindView(R.id.folderMember_profileName)
    public TextView profileName;
    @BindView(R.id.item_divider)
    public View itemDivider;

    public FolderDetailsMembersViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the four annotated fields from this row view here, so they are only
        // usable once construction has finished.
        ButterKnife.bind(this, itemView);
    }
}
