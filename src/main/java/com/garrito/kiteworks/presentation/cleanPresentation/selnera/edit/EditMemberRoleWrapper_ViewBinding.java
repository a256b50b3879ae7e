/*
 * Connects the role editor wrapper to its layout. The toolbar, the role list and the delete link
 * are looked up by id, and a tap on the delete link calls deleteMemberClicked. Unbind clears those
 * fields and the listener, and can run only once.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class EditMemberRoleWrapper_ViewBinding implements Unbinder {

    public EditMemberRoleWrapper target;

    public View deleteMemberView;

    @UiThread
    public EditMemberRoleWrapper_ViewBinding(EditMemberRoleWrapper target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rolesList = Utils.findRequiredViewAsType(source, R.id.editMemberRole_recyclerView, "field 'rolesList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.editMemberRole_deleteMemberClickableText, "field 'deleteMember' and method 'deleteMemberClicked'");
        target.deleteMember = Utils.castView(view, R.id.editMemberRole_deleteMemberClickableText, "field 'deleteMember'", TextView.class);
        // The delete view is kept here because unbind must still reach it after the wrapper's own
        // field has been nulled, so that the listener can be detached.
        deleteMemberView = view;
        // The debouncing listener delivers a quick double tap once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.deleteMemberClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMemberRoleWrapper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.rolesList = null;
        target.deleteMember = null;

        deleteMemberView.setOnClickListener(null);
        deleteMemberView = null;
    }

}
