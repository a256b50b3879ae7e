/*
 * Binds MailBoxFragment's list and refresh views from an inflated layout and releases them again.
 * The constructor looks up android.R.id.list and R.id.swipeRefresh and fails if either view is
 * missing or has the wrong type.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class MailBoxFragment_ViewBinding implements Unbinder {

    public MailBoxFragment target;

    @UiThread
    public MailBoxFragment_ViewBinding(MailBoxFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MailBoxFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
