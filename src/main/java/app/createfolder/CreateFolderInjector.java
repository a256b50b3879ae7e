package app.createfolder;

import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.CreateFolderActivity;

import app.mapper.FolderMapper;
import app.session.prefs.UserSession;
import app.task.manager.TaskManager;

/**
 * Static setters that hand each dependency to a CreateFolderActivity field. Each call replaces
 * whatever the field held before.
 */
public final class CreateFolderInjector {
    public static void setPresenter(CreateFolderActivity instance, FolderMapper presenter){
        instance.folderMapper = presenter;
    }

    public static void setNavigator(CreateFolderActivity instance, UserSession navigator){
        instance.session = navigator;
    }

    public static void setFolderPicker(CreateFolderActivity instance, TaskManager folderPicker){
        instance.taskManager = folderPicker;
    }
}
