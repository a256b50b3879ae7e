/*
 * Builds a TaskFactory whose every call creates a fresh UploadTask sharing the given uploader.
 */
package app.camera.di;

import app.events.FileUploader;
import app.task.core.TaskFactory;
import app.task.upload.UploadTask;

public class UploadTaskModule {

    public TaskFactory provideUploadTaskFactory(FileUploader config) {
        return () -> new UploadTask(config);
    }
}
