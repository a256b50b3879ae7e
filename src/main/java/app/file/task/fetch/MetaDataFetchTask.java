/*
 * Turns a file system metadata entity into a FileItem by asking the data source for the file it
 * describes, then mapping the result. The task starts WAITING and hands itself and the inherited
 * cancelFlag to the fetch for progress and cancellation.
 */
package app.file.task.fetch;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.download.content.FileDataSource;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.model.FileItem;
import app.progress.task.ProgressTask;

public class MetaDataFetchTask extends ProgressTask<FileSystemMetaDataEntity, FileItem> {
    public final FileDataSource fileApi;

    public MetaDataFetchTask(FileSystemMetaDataEntity metaData, FileDataSource fileApi) {
        // Unlike the tasks keyed by file id, the second state argument is true.
        super(new FileLoadingState(LoadingStatus.WAITING, true), metaData);
        this.fileApi = fileApi;
    }

    @Override
    public FileItem run(FileSystemMetaDataEntity params) throws Exception {
        return fileMapper.toOutput(fileApi.fetchFileFromMetaData(params, this, cancelFlag));
    }
}
