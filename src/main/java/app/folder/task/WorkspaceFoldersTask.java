/*
 * Lists the folders that getParentFolders returns for a workspace, using the handler the provider
 * gives for it, and pairs them with the workspace itself.
 */
package app.folder.task;

import android.util.Pair;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.WorkspaceHandlerProvider;
import app.task.oneshot.DefaultOneShotTask;

import java.util.List;

public class WorkspaceFoldersTask extends DefaultOneShotTask<WorkspaceEntity, Pair<WorkspaceEntity, List<FolderEntity>>> {

    public final WorkspaceHandlerProvider api;

    public WorkspaceFoldersTask(WorkspaceHandlerProvider api) {
        this.api = api;
    }

    @Override
    public Pair<WorkspaceEntity, List<FolderEntity>> run(WorkspaceEntity parent) throws Exception {
        List<FolderEntity> children = api.getWorkspaceHandler(parent).getParentFolders(parent);
        // Returning the input with the list lets a caller that only sees the result tell which
        // workspace the folders belong to.
        return new Pair<>(parent, children);
    }
}
