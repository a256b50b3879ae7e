/*
 * Carries one task's latest progress snapshot for callbacks: the task tag, an integer state code,
 * and either a file item or file metadata plus an optional loading payload. The static factories
 * build every instance in this code; started states use code 0, finished and removed states use 1,
 * and failed states use 2. Equality and hashing rest on the task tag alone, so states for the same
 * task match regardless of their code.
 */
package file.task.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.state.FileLoadingState;
import app.model.FileItem;
import app.model.FileMetaData;
import app.task.core.TaskTag;

public class TaskState {

    public final TaskTag task;
    /**
     * Stays 0, 1 or 2 when built through the factories, though the field is public and can be
     * changed afterwards.
     */
    public int state;
    @Nullable
    public FileItem file;
    @Nullable
    public FileMetaData metaData;
    @Nullable
    public FileLoadingState payload;

    public TaskState(TaskTag task,
                     int state,
                     @Nullable FileItem file,
                     @Nullable FileMetaData metaData,
                     @Nullable FileLoadingState payload,
                     @Nullable Throwable throwable,
                     boolean isFile) {
        this.task = task;
        this.state = state;
        this.file = file;
        this.metaData = metaData;
        this.payload = payload;
    }

    public static TaskState createFailedFileState(TaskTag task, @NonNull FileItem file,
                                                  @NonNull Throwable throwable) {
        return new TaskState(task, 2, file, null, null, throwable, true);
    }

    public static TaskState createFailedMetaDataState(TaskTag task, @NonNull FileMetaData fileMetaData,
                                                      @NonNull Throwable throwable) {
        return new TaskState(task, 2, null, fileMetaData, null, throwable, false);
    }

    public static TaskState createStartedFileState(TaskTag task,
                                                   @NonNull FileItem file,
                                                   @NonNull FileLoadingState start) {
        return new TaskState(task, 0, file, null, start, null, true);
    }

    public static TaskState createStartedMetaDataState(TaskTag task,
                                                       @NonNull FileMetaData fileMetaData,
                                                       @NonNull FileLoadingState start) {
        return new TaskState(task, 0, null, fileMetaData, start, null, false);
    }

    public static TaskState createFinishedFileState(TaskTag task, FileItem file) {
        return new TaskState(task, 1, file, null, null, null, true);
    }

    /**
     * Shares code 1 with the finished state, so the code alone does not tell finished from
     * removed; both carry a file and no payload.
     */
    public static TaskState createRemovedFileState(TaskTag task, FileItem file) {
        return new TaskState(task, 1, file, null, null, null, false);
    }

    @Nullable
    public FileItem getFile() {
        return file;
    }

    @Nullable
    public FileMetaData getMetaData() {
        return metaData;
    }

    @Nullable
    public FileLoadingState getPayload() {
        return payload;
    }

    /**
     * Compares only task tags, in line with hashCode, so a list holding several states for one
     * task treats them as equal in contains or remove.
     */
    @Override
    public boolean equals(Object obj) {
        TaskState another = (TaskState) obj;
        return task.equals(another.task);
    }

    public int getState() {
        return state;
    }

    public TaskTag getTask() {
        return task;
    }

    @Override
    public int hashCode() {
        return task.hashCode();
    }
}
