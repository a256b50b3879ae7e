/*
 * Provides one TaskFactory whose lambda captures a workspace handler provider, an analytics
 * tracker, mail settings and an exception parser, and builds a new CreateFolderTask from those
 * same four objects on each call.
 */
package app.workspace.rename.module;

import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.folder.task.CreateFolderTask;
import app.task.core.TaskFactory;
import app.ui.common.MailSettings;

public class CreateFolderModule {

    public TaskFactory provideCreateFolderTaskFactory(WorkspaceHandlerProvider provider, AnalyticsTracker tracker, MailSettings settings, WorkspaceRenameExceptionParser parser) {
        return () -> new CreateFolderTask(provider, tracker, settings, parser);
    }


}
