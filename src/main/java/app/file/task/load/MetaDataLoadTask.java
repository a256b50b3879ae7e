/*
 * Maps a file system metadata entity to a FileItem by fetching the file it describes through the
 * data source. The task starts WAITING with true as the second state argument and passes itself
 * and cancelFlag along.
 */
package app.file.task.load;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.download.content.FileDataSource;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.model.FileItem;
import app.progress.task.ProgressTask;

public class MetaDataLoadTask extends ProgressTask<FileSystemMetaDataEntity, FileItem> {
    public final FileDataSource fileApi;

    public MetaDataLoadTask(FileSystemMetaDataEntity metaData, FileDataSource fileApi) {
        super(new FileLoadingState(LoadingStatus.WAITING, true), metaData);
        this.fileApi = fileApi;
    }

    @Override
    public FileItem run(FileSystemMetaDataEntity params) throws Exception {
        return fileMapper.toOutput(fileApi.fetchFileFromMetaData(params, this, cancelFlag));
    }
}
