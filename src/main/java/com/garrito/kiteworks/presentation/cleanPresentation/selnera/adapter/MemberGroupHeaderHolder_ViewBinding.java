/*
 * Fills the header holder's two text fields from the row view and clears them again on unbind,
 * using the stored holder reference as the sign that the bindings are still live.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class MemberGroupHeaderHolder_ViewBinding implements Unbinder {

    public MemberGroupHeaderHolder target;

    @UiThread
    public MemberGroupHeaderHolder_ViewBinding(MemberGroupHeaderHolder target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing from the row or the view
        // there is not a TextView.
        target.groupName = Utils.findRequiredViewAsType(source, R.id.simpleText, "field 'groupName'", TextView.class);
        target.userInfoText = Utils.findRequiredViewAsType(source, R.id.manageMember_userInfoClickableText, "field 'userInfoText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberGroupHeaderHolder target = this.target;
        // A second unbind finds the reference already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.groupName = null;
        target.userInfoText = null;
    }

}
