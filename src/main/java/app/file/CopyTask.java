/*
 * Copies files into a target folder. For each file it records a copy analytics event with the file
 * id, modification time and the email of the folder's workspace user, then sends all collected ids
 * to the copy service in one call. Events are recorded before the copy, so they are already logged
 * if the copy call throws.
 */
package app.file;

import app.analytics2.AnalyticsTracker;
import app.download.content.FileRepositoryApi;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.Permission;
import app.task.oneshot.DefaultOneShotTask;

public class CopyTask extends DefaultOneShotTask<CopyTask.Params, CopyTask.Result> {

	public final FileRepositoryApi copyService;
	public final AnalyticsTracker eventLogger;

	public CopyTask(FileRepositoryApi copyService, AnalyticsTracker eventLogger) {
		this.copyService = copyService;
		this.eventLogger = eventLogger;
	}

	@Override
	public Result run(Params params) throws Exception {

		// Event
		String entityIds[] = new String[params.items.length];
		for (int i = 0; i < params.items.length; i++) {
			FileItem file = params.items[i];
			entityIds[i] = file.getId();

			String email = null;
			// The email comes from the target folder, not the file, so every event gets the same
			// value, or null when the folder has no workspace permission.
			Permission permission = params.folder.getWorkspace();
			if (permission != null)
				email = permission.getUserEmail();

			eventLogger.trackFileEvent("file_ops_copy",
					file.getId(),
					file.getModifiedTime(),
					email);
		}

		// API
		int n = copyService.copyFiles(params.folder, entityIds);

		return new Result(n, params.folder);
	}

	public static class Params {

		public final FileItem[] items;
		public final FolderItem folder;

		public Params(FolderItem target, FileItem... items) {
			this.folder = target;
			this.items = items;
		}
	}

	public static class Result {

		public Result(int n, FolderItem target) {

		}
	}
}
