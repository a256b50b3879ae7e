/*
 * Base for tasks that fetch a file by the id of the given entity and map the result to a FileItem.
 * The shared run is fixed here, and subclasses only choose the recursive argument through
 * isRecursive. Each task starts in the WAITING state and is passed to fetchFile as its own
 * progress callback.
 */
package app.file.task.fetch;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.content.FileDataSource;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.model.FileItem;
import app.progress.task.ProgressTask;

public abstract class FileFetchTask extends ProgressTask<FileEntity, FileItem> {
    public final FileDataSource fileApi;

    public FileFetchTask(FileEntity file, FileDataSource fileApi) {
        // The second FileLoadingState argument is false here, while the metadata-based tasks pass
        // true.
        super(new FileLoadingState(LoadingStatus.WAITING, false), file);
        this.fileApi = fileApi;
    }

    @Override
    public FileItem run(FileEntity params) throws Exception {
        // This task itself is the progress callback; the inherited cancelFlag stops the fetch.
        FileEntity file = fileApi.fetchFile(params.getId(), isRecursive(), this, cancelFlag);
        return fileMapper.toOutput(file);
    }

    /**
     * Read on every run as the second argument of fetchFile; both subclasses return a constant.
     */
    public abstract boolean isRecursive();
}
