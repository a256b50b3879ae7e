/*
 * Single-method callback that hands back a WorkspaceItem result, which may be null.
 */
package app.upload;

import androidx.annotation.Nullable;

import app.model.WorkspaceItem;

public interface DialogCallback {
    public void onResult(@Nullable WorkspaceItem data);
}
