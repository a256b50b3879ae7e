/*
 * Fills ManageMemberActivity's swipeRefreshLayout, recyclerView and membersToolbar fields from
 * views found by id in source. unbind only drops the target reference, since no listeners are set
 * here.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.manage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

/**
 * Binds the three @BindView views of ManageMemberActivity.
 */
public class ManageMemberActivity_ViewBinding implements Unbinder {

    public ManageMemberActivity target;

    @UiThread
    public ManageMemberActivity_ViewBinding(ManageMemberActivity target, View source) {
        this.target = target;

        // Each lookup throws at construction if its id is absent from source or the view has
        // another type, so a layout change shows up at bind time.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.manageMember_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manageMember_list, "field 'recyclerView'", RecyclerView.class);
        target.membersToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'membersToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
