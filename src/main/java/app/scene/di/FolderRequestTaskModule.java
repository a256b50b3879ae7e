/*
 * Returns a TaskFactory that creates a new FolderRequestTask per call, each given the same
 * workspace handler.
 */
package app.scene.di;

import app.events.WorkspaceHandlerProvider;
import app.folder.task.FolderRequestTask;
import app.task.core.TaskFactory;

public class FolderRequestTaskModule {

    public TaskFactory createFolderRequestTaskFactory(WorkspaceHandlerProvider workspaceService) {
        return () -> new FolderRequestTask(workspaceService);
    }
}
