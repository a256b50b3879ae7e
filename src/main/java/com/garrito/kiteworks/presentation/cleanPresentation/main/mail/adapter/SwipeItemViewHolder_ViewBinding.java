/*
 * Binds the four swipe views of a SwipeItemViewHolder onto its fields and clears them on unbind.
 * MailViewHolder_ViewBinding extends it: it calls this constructor before binding its own fields,
 * and this unbind after clearing them.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class SwipeItemViewHolder_ViewBinding implements Unbinder {

    public SwipeItemViewHolder target;

    @UiThread
    public SwipeItemViewHolder_ViewBinding(SwipeItemViewHolder target, View source) {
        this.target = target;

        // The field is typed as ViewGroup, so any container can serve as the foreground. A lookup
        // throws if its id is absent or the view has another class.
        target.rlSwipeItemForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'rlSwipeItemForeground'", ViewGroup.class);
        target.rlSwipeItemBackground = Utils.findRequiredViewAsType(source, R.id.rl_swipe_item_background, "field 'rlSwipeItemBackground'", RelativeLayout.class);
        target.swipeBackgroundIcon = Utils.findRequiredViewAsType(source, R.id.iv_swipe_background_icon, "field 'swipeBackgroundIcon'", ImageView.class);
        target.swipeBackgroundText = Utils.findRequiredViewAsType(source, R.id.tv_swipe_background_text, "field 'swipeBackgroundText'", TextView.class);
    }

    /**
     * CallSuper requires overriding subclasses to call this, which is how their swipe fields get
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        SwipeItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlSwipeItemForeground = null;
        target.rlSwipeItemBackground = null;
        target.swipeBackgroundIcon = null;
        target.swipeBackgroundText = null;
    }
}
