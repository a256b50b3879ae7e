/*
 * Chooses the enterprise or personal folder repository for a workspace or for an explicit flag.
 * Each repository is resolved through a Dagger Lazy, so it is built only when first requested and
 * then reused.
 */
package app.events;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.folder.FolderRepository;
import dagger.Lazy;

public class WorkspaceHandlerProvider {
    public Lazy<FolderRepository> enterpriseWorkspaceHandler;
    public Lazy<FolderRepository> personalWorkspaceHandler;

    public WorkspaceHandlerProvider(Lazy<FolderRepository> enterpriseWorkspaceHandler,
                                    Lazy<FolderRepository> personalWorkspaceHandler) {
        this.enterpriseWorkspaceHandler = enterpriseWorkspaceHandler;
        this.personalWorkspaceHandler = personalWorkspaceHandler;
    }

    public FolderRepository getWorkspaceHandler(WorkspaceEntity workspace) {
        // Routes on the workspace's own enterprise flag. A null workspace throws.
        return workspace.isEnterprise() ? enterpriseWorkspaceHandler.get() : personalWorkspaceHandler.get();
    }

    public FolderRepository getWorkspaceHandlerFor(boolean isEnterprise) {
        return isEnterprise ? enterpriseWorkspaceHandler.get() : personalWorkspaceHandler.get();
    }

    /**
     * Always returns the personal side, with no workspace or flag involved.
     */
    public FolderRepository getPersonalWorkspaceHandler() {
        return personalWorkspaceHandler.get();
    }
}
