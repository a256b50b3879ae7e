/*
 * Generated binder for the tablet favorites holder: it chains to the favorites binder, then adds
 * the size and modified text views, and on unbind clears those two before the parent levels clear
 * theirs.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.home.favorites.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garrito.kiteworks.R;

public class FavoriteSourceEntryTabletViewHolder_ViewBinding extends FavoritesViewHolder_ViewBinding {
    public FavoriteSourceEntryTabletViewHolder target;

    @UiThread
    public FavoriteSourceEntryTabletViewHolder_ViewBinding(FavoriteSourceEntryTabletViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.entryMetadataSize = Utils.findRequiredViewAsType(source, R.id.tv_column_title_size, "field 'entryMetadataSize'", TextView.class);
        target.entryMetadataModified = Utils.findRequiredViewAsType(source, R.id.workspace_metadata_description, "field 'entryMetadataModified'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoriteSourceEntryTabletViewHolder target = this.target;
        // Each binder level keeps its own target field, so this check guards only this level, and
        // the parent unbind checks its own copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.entryMetadataSize = null;
        target.entryMetadataModified = null;

        super.unbind();
    }
}
