/*
 * Generated binder for WorkspaceEntryViewHolder: the constructor first lets the swipe holder
 * binder bind its views, then looks up each of the thirteen row views by id, and unbind reverses
 * this by nulling them before calling the parent unbind.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.adapter.SwipeItemViewHolder_ViewBinding;

public class WorkspaceEntryViewHolder_ViewBinding extends SwipeItemViewHolder_ViewBinding {
    public WorkspaceEntryViewHolder target;

    @UiThread
    public WorkspaceEntryViewHolder_ViewBinding(WorkspaceEntryViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws an error naming the field when the id is absent or the view
        // has another type, so the row layout must define all thirteen ids.
        target.entryIcon = Utils.findRequiredViewAsType(source, R.id.workspace_entry_icon, "field 'entryIcon'", ImageView.class);
        target.iconStatus = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'iconStatus'", ImageView.class);
        target.entryName = Utils.findRequiredViewAsType(source, R.id.workspace_entry_name, "field 'entryName'", TextView.class);
        // The size and modified fields use the column title and metadata description ids, the same
        // ids the tablet favorites binder uses for its fields of these names.
        target.entryMetadataSize = Utils.findRequiredViewAsType(source, R.id.tv_column_title_size, "field 'entryMetadataSize'", TextView.class);
        target.entryMetadataModified = Utils.findRequiredViewAsType(source, R.id.workspace_metadata_description, "field 'entryMetadataModified'", TextView.class);
        target.entryActionsMenu = Utils.findRequiredViewAsType(source, R.id.workspace_entry_actions_menu, "field 'entryActionsMenu'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // These three containers and the two dividers are fetched as plain View, so a view of any
        // type passes.
        target.progressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
        target.metadataContainer = Utils.findRequiredView(source, R.id.metadata_container, "field 'metadataContainer'");
        target.workspaceMetadataIcons = Utils.findRequiredViewAsType(source, R.id.workspace_metadata_icons, "field 'workspaceMetadataIcons'", ViewGroup.class);
        target.workspaceMetadataAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.workspace_metadata_additional_info, "field 'workspaceMetadataAdditionalInfo'", TextView.class);
        target.itemDivider = Utils.findRequiredView(source, R.id.files_item_divider, "field 'itemDivider'");
        target.lastItemDivider = Utils.findRequiredView(source, R.id.files_item_divider_last, "field 'lastItemDivider'");
    }

    @Override
    public void unbind() {
        WorkspaceEntryViewHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.entryIcon = null;
        target.iconStatus = null;
        target.entryName = null;
        target.entryMetadataSize = null;
        target.entryMetadataModified = null;
        target.entryActionsMenu = null;
        target.progressBar = null;
        target.progressContainer = null;
        target.metadataContainer = null;
        target.workspaceMetadataIcons = null;
        target.workspaceMetadataAdditionalInfo = null;
        target.itemDivider = null;
        target.lastItemDivider = null;

        super.unbind();
    }
}
