/*
 * Variant of the file fetch task whose isRecursive answers true, so the inherited run calls
 * fetchFile with the recursive flag set.
 */
package app.file.task.fetch;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.content.FileDataSource;

public class DeepFileTask extends FileFetchTask {
    public DeepFileTask(FileEntity file, FileDataSource fileApi) {
        super(file, fileApi);
    }

    @Override
    public boolean isRecursive() {
        return true;
    }
}
