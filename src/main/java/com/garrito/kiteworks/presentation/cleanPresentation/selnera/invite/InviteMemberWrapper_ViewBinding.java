/*
 * Connects an InviteMemberWrapper to its inflated views. The constructor looks up seven views in
 * source by id and stores them in the target's fields, then finds the help view and routes its
 * clicks to target.onShowInfoDialogClicked. unbind undoes this once, dropping the target and the
 * help listener.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.chip.ChipInput;

/**
 * Binds the @BindView views of InviteMemberWrapper and wires the help click to
 * onShowInfoDialogClicked.
 */
public class InviteMemberWrapper_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind tests it for null to detect a second call.
     */
    public InviteMemberWrapper target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    public View helpView;

    @UiThread
    public InviteMemberWrapper_ViewBinding(InviteMemberWrapper target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class. The quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.app_root_view, "field 'rootView'", ConstraintLayout.class);
        target.scrollContentLayout = Utils.findRequiredViewAsType(source, R.id.scrollContentLayout, "field 'scrollContentLayout'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filesList, "field 'recyclerView'", RecyclerView.class);
        // The userRoleDescription field is filled from the view with id folderName.
        target.userRoleDescription = Utils.findRequiredViewAsType(source, R.id.folderName, "field 'userRoleDescription'", TextView.class);
        target.inviteMembersTitle = Utils.findRequiredViewAsType(source, R.id.inviteMembersTitle, "field 'inviteMembersTitle'", TextView.class);
        target.chipsInput = Utils.findRequiredViewAsType(source, R.id.chipsInput, "field 'chipsInput'", ChipInput.class);
        helpView = Utils.findRequiredView(source, R.id.inviteMemberHelp, "method 'onShowInfoDialogClicked'");
        // The debouncing listener ignores a further click that arrives too soon after one it
        // handled, so quick repeat taps reach onShowInfoDialogClicked once.
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShowInfoDialogClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Removing the listener stops later taps from calling into a target that has already been
        // released.
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
