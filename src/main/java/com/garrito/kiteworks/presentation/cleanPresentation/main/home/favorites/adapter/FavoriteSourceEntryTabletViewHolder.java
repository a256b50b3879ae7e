/*
 * Tablet variant of the favorites row holder that adds size and modified text fields, which its
 * generated binder fills during the binding started in SourceViewHolder's constructor.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.home.favorites.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrito.kiteworks.R;

import app.swipe.SwipeBackgroundItem;

public class FavoriteSourceEntryTabletViewHolder extends FavoritesViewHolder {
    @BindView(R.id.tv_column_title_size)
    public TextView entryMetadataSize;

    @BindView(R.id.workspace_metadata_description)
    public TextView entryMetadataModified;

    public FavoriteSourceEntryTabletViewHolder(View itemView, SwipeBackgroundItem swipeBackgroundItem) {
        super(itemView, swipeBackgroundItem);
    }
}
