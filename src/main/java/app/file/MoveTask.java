/*
 * Moves files into a target folder, recording one move analytics event per file before a single
 * batched move call. The file handler is picked by whether the target folder is an enterprise
 * folder, and the count the handler returns is wrapped with the target folder in the result.
 */
package app.file;

import app.analytics2.AnalyticsTracker;
import app.events.FileHandlerProvider;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.Permission;
import app.task.oneshot.DefaultOneShotTask;

public class MoveTask extends DefaultOneShotTask<MoveTask.Params, MoveTask.Result> {

	public final FileHandlerProvider moveService;
	public final AnalyticsTracker eventLogger;

	public MoveTask(FileHandlerProvider moveService, AnalyticsTracker eventLogger) {
		this.moveService = moveService;
		this.eventLogger = eventLogger;
	}

	@Override
	public Result run(Params params) throws Exception {

		// Event
		String fileIds[] = new String[params.items.length];
		for (int i = 0; i < params.items.length; i++) {
			FileItem file = params.items[i];
			fileIds[i] = file.getId();

			String email = null;
			// The email comes from the target folder's workspace, so every event in the batch gets
			// the same value, or null without a permission.
			Permission permission = params.folder.getWorkspace();
			if (permission != null)
				email = permission.getUserEmail();


			eventLogger.trackFileEvent("file_ops_move",
					file.getId(),
					file.getModifiedTime(),
					email);
		}
		int n = moveService.getFileHandlerFor(params.folder.isEnterprise()).moveFiles(params.folder, fileIds);

		// Wrap on return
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
		public Result(int moved, FolderItem folder) {

		}
	}
}
