/*
 * Looks up the refresh-time text view in the source view and stores it on the holder's refreshTime
 * field. Unbind clears that field and the stored target, so it can succeed only once.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class RefreshDateHolder_ViewBinding implements Unbinder  {
    public RefreshDateHolder target;

    @UiThread
    public RefreshDateHolder_ViewBinding(RefreshDateHolder target, View source) {
        this.target = target;

        target.refreshTime = Utils.findRequiredViewAsType(source, R.id.last_mail_refresh_time, "field 'refreshTime'", TextView.class);
    }

    @CallSuper @Override public void unbind() {
        RefreshDateHolder target = this.target;
        // A repeated call throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshTime = null;
    }
}
