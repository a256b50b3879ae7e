/*
 * Generated ButterKnife binder that fills the picker's toolbar and app bar fields from the
 * inflated view after the base binder has filled its own, and clears them again on unbind.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.picker.content;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base.BaseContentWrapper_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class ContentPickerWrapper_ViewBinding extends BaseContentWrapper_ViewBinding {
    public ContentPickerWrapper target;

    @UiThread
    public ContentPickerWrapper_ViewBinding(ContentPickerWrapper target, View source) {
        super(target, source);
        this.target = target;

        // The lookup throws an error naming the field if the id is absent or the view is not a
        // Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarForTab_id, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        ContentPickerWrapper target = this.target;
        // Clearing target first makes a second unbind fail here; the picker's fields are nulled
        // before the base binder clears the ones it owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.appBarLayout = null;
        super.unbind();
    }
}
