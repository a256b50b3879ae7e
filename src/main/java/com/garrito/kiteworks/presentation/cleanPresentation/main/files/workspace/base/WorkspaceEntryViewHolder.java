/*
 * View holder for a file or folder row in a workspace listing, exposing the row's views, including
 * progress and metadata areas and two dividers, as public fields filled by the generated binder
 * during construction. A swipe item, when given, adds swipe actions, and bindEntry stores the item
 * for the inherited holder logic.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.swipe.SwipeBackgroundItem;
import app.selection.item.SelectableItem;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.SwipeItemViewHolder;

public class WorkspaceEntryViewHolder extends SwipeItemViewHolder {

    @BindView(R.id.workspace_entry_icon)
    public ImageView entryIcon;

    @BindView(R.id.iv_status_icon)
    public ImageView iconStatus;

    @BindView(R.id.workspace_entry_name)
    public TextView entryName;

    @BindView(R.id.tv_column_title_size)
    public TextView entryMetadataSize;

    @BindView(R.id.workspace_metadata_description)
    public TextView entryMetadataModified;

    @BindView(R.id.workspace_entry_actions_menu)
    public ImageView entryActionsMenu;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.progress_container)
    public View progressContainer;

    @BindView(R.id.metadata_container)
    public View metadataContainer;

    @BindView(R.id.workspace_metadata_icons)
    public ViewGroup workspaceMetadataIcons;

    @BindView(R.id.workspace_metadata_additional_info)
    public TextView workspaceMetadataAdditionalInfo;

    @BindView(R.id.files_item_divider)
    public View itemDivider;

    @BindView(R.id.files_item_divider_last)
    public View lastItemDivider;

    public WorkspaceEntryViewHolder(View itemView) {
        super(itemView);

        // Binding runs in the constructor and every lookup is required, so all thirteen fields are
        // non-null once construction returns, until unbind runs.
        ButterKnife.bind(this, itemView);
    }

    public WorkspaceEntryViewHolder(View itemView, SwipeBackgroundItem swipeBackgroundItem) {
        this(itemView);

        // A null swipe item leaves the row without swipe actions instead of failing.
        if (swipeBackgroundItem != null) {
            applySwipeActions(swipeBackgroundItem);
        }
    }

    public void bindEntry(@NonNull SelectableItem entry) {
        setItem(entry);
    }
}
