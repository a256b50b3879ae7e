/*
 * Generated binder for FavoritesViewHolder: after the source binder fills the icon, name,
 * description and foreground, it fills the actions menu and metadata icons as required views and
 * the metadata text as optional, and unbind clears all three before the parent level.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.home.favorites.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.source.SourceViewHolder_ViewBinding;

public class FavoritesViewHolder_ViewBinding extends SourceViewHolder_ViewBinding {
    public FavoritesViewHolder target;

    @UiThread
    public FavoritesViewHolder_ViewBinding(FavoritesViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // A missing actions menu or metadata icons view throws an error naming the field, unlike
        // the optional lookup below.
        target.entryActionsMenu = Utils.findRequiredViewAsType(source, R.id.workspace_entry_actions_menu, "field 'entryActionsMenu'", ImageView.class);
        target.workspaceMetadataIcons = Utils.findRequiredViewAsType(source, R.id.workspace_metadata_icons, "field 'workspaceMetadataIcons'", ViewGroup.class);
        // This view is absent from some layouts, so it is bound optionally
        target.workspace_metadata = Utils.findOptionalViewAsType(source, R.id.workspace_metadata, "field 'workspace_metadata'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoritesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.entryActionsMenu = null;
        target.workspaceMetadataIcons = null;
        // Nulling the optional field is harmless even when it was never found.
        target.workspace_metadata = null;

        super.unbind();
    }
}
