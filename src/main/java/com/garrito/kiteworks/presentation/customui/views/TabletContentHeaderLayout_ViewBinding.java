/*
 * Connects a TabletContentHeaderLayout to the views inside source. Each of three column title
 * views forwards its clicks to the target's onClickListener, and three arrow ImageViews are
 * gathered into the target's arrowIndicatorList. The constructor does every lookup at once and
 * keeps the clickable views in fields so that unbind can detach their listeners. Each binding can
 * be unbound only once.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class TabletContentHeaderLayout_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a second call and throw.
     */
    public TabletContentHeaderLayout target;

    public View columnTitleNameView;

    public View columnTitleUpdatedView;

    public View columnTitleSizeView;

    @UiThread
    public TabletContentHeaderLayout_ViewBinding(final TabletContentHeaderLayout target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source, and the quoted text names what
        // needed the view in that failure.
        view = Utils.findRequiredView(source, R.id.column_title_name, "method 'onClickListener'");
        columnTitleNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.column_title_updated, "method 'onClickListener'");
        columnTitleUpdatedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.column_title_size, "method 'onClickListener'");
        columnTitleSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListener(clicked);
            }
        });

        // The list order is name, updated, size, matching the three column titles. Every lookup is
        // required, so no entry is null for listFilteringNull to drop.
        target.arrowIndicatorList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.item_arrow_name, "field 'arrowIndicatorList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.item_arrow_updated, "field 'arrowIndicatorList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.item_arrow_size, "field 'arrowIndicatorList'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        TabletContentHeaderLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arrowIndicatorList = null;

        // Each listener is removed before its field is nulled, so the views no longer hold the
        // debouncing listeners and, through them, the target.
        columnTitleNameView.setOnClickListener(null);
        columnTitleNameView = null;
        columnTitleUpdatedView.setOnClickListener(null);
        columnTitleUpdatedView = null;
        columnTitleSizeView.setOnClickListener(null);
        columnTitleSizeView = null;
    }
}
