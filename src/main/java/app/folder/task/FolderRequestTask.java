/*
 * Loads a folder by name from the workspace handler that the provider picks for the notify flag,
 * passing the shared flag through. The parameters travel in an immutable holder read through
 * static accessors.
 */
package app.folder.task;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.events.WorkspaceHandlerProvider;
import app.task.oneshot.DefaultOneShotTask;

public class FolderRequestTask extends DefaultOneShotTask<FolderRequestTask.FolderParams, FolderEntity> {
    public final WorkspaceHandlerProvider api;

    public FolderRequestTask(WorkspaceHandlerProvider api) {
        this.api = api;
    }

    /**
     * Immutable: all three fields are final and set only in the constructor.
     */
    public static class FolderParams {
        public final String name;
        public final boolean notify;
        public final boolean shared;

        public FolderParams(String name, boolean notify, boolean shared) {
            this.name = name;
            this.notify = notify;
            this.shared = shared;
        }

        /**
         * These accessors take the holder as an argument instead of acting on this, and each
         * throws NullPointerException on a null holder.
         */
        public static String getName(FolderParams params) {
            return params.name;
        }

        public static boolean isShared(FolderParams params) {
            return params.shared;
        }

        public static boolean isNotify(FolderParams params) {
            return params.notify;
        }
    }

    @Override
    public FolderEntity run(FolderParams params) throws Exception {
        // notify only picks the handler, and name and shared go to getFolder; for example
        // notify=false, shared=true asks the handler for false for a shared folder with that name.
        return api
                .getWorkspaceHandlerFor(FolderParams.isNotify(params))
                .getFolder(FolderParams.getName(params), FolderParams.isShared(params));
    }
}
