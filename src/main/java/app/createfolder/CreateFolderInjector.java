/*
 * Static setters that place the folder mapper, user session and task manager into a
 * CreateFolderActivity's fields. Each call only assigns, so a later call overwrites the earlier
 * value and nothing is checked for null.
 */
package app.createfolder;

import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.CreateFolderActivity;

import app.mapper.FolderMapper;
import app.session.prefs.UserSession;
import app.task.manager.TaskManager;

public final class CreateFolderInjector {
    public static void setFolderMapper(CreateFolderActivity instance, FolderMapper folderMapper){
        instance.folderMapper = folderMapper;
    }

    public static void setSession(CreateFolderActivity instance, UserSession session){
        instance.session = session;
    }

    public static void setTaskManager(CreateFolderActivity instance, TaskManager taskManager){
        instance.taskManager = taskManager;
    }
}
