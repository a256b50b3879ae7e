/*
 * Looks up the required toolbar_title TextView in source and assigns it to the WorkspaceToolbar's
 * toolbarTitle, failing when the id is missing. unbind clears that field once and throws if called
 * again, because a null target marks a binding that has already been cleared.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class WorkspaceToolbar_ViewBinding implements Unbinder {
    public WorkspaceToolbar target;

    @UiThread
    public WorkspaceToolbar_ViewBinding(WorkspaceToolbar target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WorkspaceToolbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
    }
}
