/*
 * Favorites row holder built on the source holder that adds a metadata icons container, an
 * optional metadata text and an actions menu. The bound values survive because SourceViewHolder's
 * constructor binds them and these fields have no initializers.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.home.favorites.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.source.SourceViewHolder;

import app.swipe.SwipeBackgroundItem;

public class FavoritesViewHolder extends SourceViewHolder {
    @BindView(R.id.workspace_metadata_icons)
    public ViewGroup workspaceMetadataIcons;

    /**
     * Null when the layout has no such view, so check it before use.
     */
    @Nullable
    @BindView(R.id.workspace_metadata)
    public TextView workspace_metadata;

    @BindView(R.id.workspace_entry_actions_menu)
    public ImageView entryActionsMenu;

    public FavoritesViewHolder(View view, SwipeBackgroundItem swipeBackgroundItem) {
        super(view, swipeBackgroundItem);
    }
}
