package app.scene.di;

import app.events.WorkspaceHandlerProvider;
import app.folder.task.FolderRequestTask;
import app.task.core.TaskFactory;

public class OverlayModule {

    /**
     * Every call to the returned factory builds a new FolderRequestTask, and all of them share
     * this one handler.
     */
    public TaskFactory createLabel(WorkspaceHandlerProvider workspaceService) {
        return () -> new FolderRequestTask(workspaceService);
    }
}
