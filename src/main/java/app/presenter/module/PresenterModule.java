/*
 * Declares five factory methods, each returning a TaskFactory lambda that captures its arguments
 * and builds a new task per call; the Factory classes in this package call these methods and
 * reject null results.
 */
package app.presenter.module;

import app.events.WorkspaceHandlerProvider;
import app.file.ContentLoader;
import app.file.FolderContentLoader;
import app.file.SourcesLoader;
import app.file.core.FileUploadDownloadManager;
import app.folder.browse.FolderBrowser;
import app.folder.task.WorkspaceFoldersTask;
import app.folder.task.source.SourceTask;
import app.mapper.FolderMapper;
import app.mapper.WorkspaceMapper;
import app.source.repo.SourceRepository;
import app.task.core.TaskFactory;

public class PresenterModule {


    /**
     * Every ContentLoader from this factory shares the folder and mapper given here.
     */
    public TaskFactory provideItemPresenter(FolderBrowser folder, FolderMapper mapper) {
        return () -> new ContentLoader(folder, mapper);
    }


    /**
     * The returned factory builds SourceTask objects, all over the same repo instance.
     */
    public TaskFactory provideDetailPresenter(SourceRepository repo) {
        return () -> new SourceTask(repo);
    }

    public TaskFactory provideSettingsPresenter(WorkspaceHandlerProvider provider, WorkspaceMapper mapper, FileUploadDownloadManager manager) {
        return () -> new FolderContentLoader(provider, mapper, manager);
    }

    public TaskFactory provideListPresenter(WorkspaceHandlerProvider provider) {
        return () -> new WorkspaceFoldersTask(provider);
    }

    public TaskFactory provideErrorPresenter(SourceRepository repo) {
        return () -> new SourcesLoader(repo);
    }

}
