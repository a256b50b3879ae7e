/*
 * Moves a folder through the personal workspace handler after recording a move analytics event
 * with the folder id and the workspace user's email, which is null when the folder has no
 * workspace permission. The handler is always the personal one regardless of the folder, and the
 * same folder object that was passed in is returned.
 */
package app.file;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.model.FolderItem;
import app.model.Permission;
import app.task.oneshot.DefaultOneShotTask;

public class MoveCommitTask extends DefaultOneShotTask<MoveCommitTask.Params, FolderItem> {

	public WorkspaceHandlerProvider fileService;
	public final AnalyticsTracker eventLogger;

	public MoveCommitTask(WorkspaceHandlerProvider fileService, AnalyticsTracker eventLogger) {
		this.fileService = fileService;
		this.eventLogger = eventLogger;
	}

	@Override
	public FolderItem run(Params params) throws Exception {

		// Event
		String email = null;
		Permission permission = params.folder.getWorkspace();
		if (permission != null)
			email = permission.getUserEmail();

		eventLogger.trackFolderEvent("file_ops_move",
				params.folder.getId(),
				email);

		// API
		fileService.getPersonalWorkspaceHandler().moveItem(params.folder, params.newName);

		return params.folder;
	}

	public static class Params {

		public final FolderItem folder;
		public final String newName;

		public Params(FolderItem folder, String newName) {
			this.folder = folder;
			this.newName = newName;
		}
	}
}
