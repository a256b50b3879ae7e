/*
 * Fetches and maps the file a metadata entity describes, like the metadata fetch task, but builds
 * with no initial state or params and keeps a non-final data source that run reads.
 */
package app.file.task.fetch;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.download.content.FileDataSource;
import app.model.FileItem;
import app.progress.task.ProgressTask;

public class MetaDataLoader extends ProgressTask<FileSystemMetaDataEntity, FileItem> {
    public FileDataSource fileApi;

    @Override
    public FileItem run(FileSystemMetaDataEntity params) throws Exception {
        return fileMapper.toOutput(fileApi.fetchFileFromMetaData(params, this, cancelFlag));
    }

    /**
     * Protected, so only subclasses and this package can create it, and both super arguments are
     * null.
     */
    protected MetaDataLoader() {
        super(null, null);
    }
}
