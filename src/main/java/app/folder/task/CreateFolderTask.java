/*
 * Creates a folder from a parent id and folder properties through the personal workspace handler,
 * then records an analytics event for it. The name is validated first, outside the try, so a
 * validation failure reaches the caller unchanged. Any failure from the update call or from
 * tracking is instead turned into the exception the rename error parser builds from it and the
 * requested name.
 */
package app.folder.task;

import android.util.Pair;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.FolderPropertiesEntity;
import com.garrito.kiteworks.domain.entity.exception.parser.WorkspaceRenameExceptionParser;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.task.oneshot.DefaultOneShotTask;
import app.ui.common.MailSettings;

public class CreateFolderTask extends DefaultOneShotTask<Pair<String, FolderPropertiesEntity>, FolderEntity> {
    public final WorkspaceHandlerProvider api;
    public final AnalyticsTracker analytics;
    public final MailSettings validator;
    public final WorkspaceRenameExceptionParser errorParser;

    public CreateFolderTask(WorkspaceHandlerProvider api, AnalyticsTracker analytics, MailSettings validator, WorkspaceRenameExceptionParser errorParser) {
        this.api = api;
        this.analytics = analytics;
        this.validator = validator;
        this.errorParser = errorParser;
    }

    @Override
    public FolderEntity run(Pair<String, FolderPropertiesEntity> params) throws Exception {
        // Runs before any remote call, so an invalid name never reaches the workspace handler.
        validator.validateName(params.second.getName());
        final FolderEntity folder;
        try {
            String parentId = params.first;
            FolderPropertiesEntity data = params.second;

            // The first element of the pair is the parent id and the second is the properties sent
            // to updateFolder.
            folder = api.getPersonalWorkspaceHandler().updateFolder(parentId, data);

            // A folder without a role entry is still tracked, with a null role.
            String userRole = folder.getUserRoleEntry() == null ? null : folder.getUserRoleEntry().getName();
            analytics.trackFolderEvent("file_ops_create_folder", folder.getId(), userRole);

        } catch (Exception e) {
            // The parser's return value is thrown in place of the original. A tracking failure
            // also lands here even though updateFolder has already returned the folder.
            throw errorParser.parseRenameFolderException(e, params.second.getName());
        }
        return folder;
    }
}
