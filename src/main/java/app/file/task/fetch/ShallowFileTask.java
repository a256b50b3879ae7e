package app.file.task.fetch;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.content.FileDataSource;

/**
 * Fetches without recursion: isRecursive is false.
 */
public class ShallowFileTask extends FileFetchTask {
    public ShallowFileTask(FileEntity file, FileDataSource fileApi) {
        super(file, fileApi);
    }

    @Override
    public boolean isRecursive() {
        return false;
    }
}
