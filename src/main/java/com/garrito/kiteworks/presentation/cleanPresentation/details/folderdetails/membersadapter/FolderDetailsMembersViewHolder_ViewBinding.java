/*
 * Fills the four view fields of a member row holder by looking up each id in the given row view,
 * and clears them again on unbind. Each lookup is a required one, so a row layout that lacks one
 * of these ids fails at bind time. The constructor and unbind form a one-shot pair: unbind drops
 * the stored target before clearing, so a second call throws.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.membersadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import butterknife.internal.Utils;

public class FolderDetailsMembersViewHolder_ViewBinding implements Unbinder {
  public FolderDetailsMembersViewHolder target;

  @UiThread
  public FolderDetailsMembersViewHolder_ViewBinding(
      FolderDetailsMembersViewHolder target, View source) {
    this.target = target;

    target.profileAvatar = Utils.findRequiredViewAsType(source, R.id.folderMember_avatar, "field 'profileAvatar'", ImageView.class);
    target.profileRole = Utils.findRequiredViewAsType(source, R.id.folderMember_profileRole, "field 'profileRole'", TextView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.folderMember_profileName, "field 'profileName'", TextView.class);
    // The divider field is a plain View, so the untyped lookup is enough and no cast is needed.
    target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderDetailsMembersViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields makes any repeat unbind hit the exception above
    // instead of silently succeeding.
    this.target = null;

    target.profileAvatar = null;
    target.profileRole = null;
    target.profileName = null;
    target.itemDivider = null;
  }
}
