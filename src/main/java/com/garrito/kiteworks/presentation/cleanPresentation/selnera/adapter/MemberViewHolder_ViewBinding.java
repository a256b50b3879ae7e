/*
 * Looks up the five member-row views by id into the holder's fields. On unbind it drops the holder
 * reference and nulls those fields, so the holder no longer points at the row's views. Unbind may
 * run at most once.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class MemberViewHolder_ViewBinding implements Unbinder {

    public MemberViewHolder target;

    @UiThread
    public MemberViewHolder_ViewBinding(MemberViewHolder target, View source) {
        this.target = target;

        target.radioButton = Utils.findRequiredViewAsType(source, R.id.folderMember_radioButton, "field 'radioButton'", RadioButton.class);
        target.profileAvatar = Utils.findRequiredViewAsType(source, R.id.folderMember_avatar, "field 'profileAvatar'", ImageView.class);
        target.profileRole = Utils.findRequiredViewAsType(source, R.id.folderMember_profileRole, "field 'profileRole'", TextView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.folderMember_profileName, "field 'profileName'", TextView.class);
        // The divider is kept as a plain View, so no type check is made for it, unlike the four
        // typed lookups above.
        target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberViewHolder target = this.target;
        if (target == null) {
            // Reaching here means unbind already ran, because the reference is cleared just below,
            // before the fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioButton = null;
        target.profileAvatar = null;
        target.profileRole = null;
        target.profileName = null;
        target.itemDivider = null;
    }

}
