/*
 * Fetches a file by the id of the given entity with the recursive flag fixed to true and maps it
 * to a FileItem. It passes itself as the progress callback and the inherited cancelFlag, the same
 * as the deep fetch task.
 */
package app.file.task.load;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.content.FileDataSource;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.model.FileItem;
import app.progress.task.ProgressTask;

public class FileRefreshTask extends ProgressTask<FileEntity, FileItem> {
    public final FileDataSource fileApi;

    public FileRefreshTask(FileEntity file, FileDataSource fileApi) {
        super(new FileLoadingState(LoadingStatus.WAITING, false), file);
        this.fileApi = fileApi;
    }

    @Override
    public FileItem run(FileEntity params) throws Exception {
        FileEntity file = fileApi.fetchFile(params.getId(), true, this, cancelFlag);
        return fileMapper.toOutput(file);
    }
}
