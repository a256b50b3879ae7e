/*
 * Starts file download and upload tasks through a TaskCoordinator and keeps a list of per-task
 * entries that track each task's latest loading state or error. downloadFile and uploadFile first
 * put a WAITING state for the file into the FileCache. They then pick a task class from the file's
 * enterprise flag or type and hand off to startDownload or startUpload. Those build a TaskTag from
 * file name, parent and task class, reuse a task under that tag whose status is not terminal, or
 * else replace it and submit a new one via submitTask. The task's start callback registers an
 * entry with a fixed rank, and the progress, error and success callbacks find that entry by tag to
 * update it; on success, entries with an odd rank are cancelled.
 */
package app.file.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.model.FileItem;
import app.retention.RetentionConfig;
import app.file.task.load.FileLoadTask;
import app.file.task.load.FileRefreshTask;
import app.file.task.load.MetaDataLoadTask;
import app.file.task.fetch.DeepFileTask;
import app.file.task.fetch.MetaDataFetchTask;
import app.file.task.fetch.MetaDataLoader;
import app.file.task.fetch.ShallowFileTask;
import app.progress.task.ProgressTask.ProgressPair;
import task.binding.TaskCoordinator;
import task.binding.TaskExecutionBuilder;
import task.binding.callback.BoundTask;
import task.binding.callback.TaskStartCallback;
import app.file.cache.FileCache;
import app.events.FileHandlerProvider;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.task.core.Task;
import app.task.core.TaskFactory;
import app.task.core.TaskTag;
import app.logging.AppLogger;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the state of file downloads and uploads and keeps a task info entry for each of them.
 * For example: on task error populates the error to the entry
 *              on progress updates the loading state of the entry
 */
public class FileUploadDownloadManager {
    /**
     * Statuses treated as terminal when a task with the same tag is found: a task in any of them
     * is replaced rather than reused. FINISHED is included, so a completed transfer is run again
     * on the next request for it.
     */
    public final List<LoadingStatus> failureStates;
    public final TaskCoordinator taskScheduler;
    /**
     * One entry per registered task, keyed by TaskTag. Entries are app.file.core.FileItem, a
     * different type from the imported app.model.FileItem that tasks return as their result. The
     * copy-on-write list lets loops iterate a snapshot while entries are removed.
     */
    public final List<app.file.core.FileItem> taskInfos;
    public final FileCache fileStateStore;
    public final FileHandlerProvider requestFactory;

    public FileUploadDownloadManager(TaskCoordinator taskScheduler,
                                     FileHandlerProvider requestFactory,
                                     FileCache fileStateStore) {
        this.taskScheduler = taskScheduler;
        this.fileStateStore = fileStateStore;
        this.requestFactory = requestFactory;
        this.failureStates = Arrays.asList(LoadingStatus.FAIL, LoadingStatus.AV_SCANNING_FAIL, LoadingStatus.DLP_SCANNING_FAIL, LoadingStatus.FINISHED);
        this.taskInfos = new CopyOnWriteArrayList<>();
    }

    /**
     * Marks the file WAITING in the cache, then starts or rejoins its download. Enterprise files
     * use FileRefreshTask or FileLoadTask and register with rank 10. Other files use DeepFileTask
     * or ShallowFileTask with rank 9, so a personal download's entry is cancelled once it succeeds
     * while an enterprise one stays.
     */
    public void downloadFile(FileEntity file, boolean isHighlyPriority) {
        // Scheduler priority is 0 when flagged high and 2 otherwise; uploads always use 2.
        int priority = isHighlyPriority ? 0 : 2;
        file.setFileLoadingState(new FileLoadingState(LoadingStatus.WAITING, false));

        // The cache gets the WAITING state even when startDownload reuses an existing task,
        // because startDownload itself never writes to the cache.
        fileStateStore.putFile(file);
        if (file.isEnterprise()) {
            startDownload(file,
                    isHighlyPriority ? FileRefreshTask.class : FileLoadTask.class,
                    () -> createDownloadTask(isHighlyPriority, file),
                    (task) -> bindEnterpriseDownload(file, task),
                    priority);
        } else {
            startDownload(file,
                    isHighlyPriority ? DeepFileTask.class : ShallowFileTask.class,
                    () -> createPersonalDownloadTask(isHighlyPriority, file),
                    (task) -> bindPersonalDownload(file, task),
                    priority);
        }
    }

    /**
     * Mirrors the upload into the cache as WAITING, then starts or rejoins it. Enterprise uploads
     * run MetaDataLoadTask with rank 6 and stay listed after success. Other uploads run
     * MetaDataFetchTask with rank 5 and are cancelled on success; for them, refresh only changes
     * the class passed into the tag.
     */
    public void uploadFile(FileSystemMetaDataEntity file, boolean refresh) {
        markUploadWaiting(file);
        if (file.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE) {
            startUpload(file,
                    MetaDataLoadTask.class,
                    () -> createEnterpriseUploadTask(file),
                    (task) -> bindEnterpriseUpload(file, task));
        } else {
            startUpload(file,
                    refresh ? MetaDataLoader.class : MetaDataFetchTask.class,
                    () -> createPersonalUploadTask(file),
                    (task) -> bindEnterpriseUploadFailure(file, task));
        }
    }

    /**
     * Copies the metadata's id, name, parent, size, dates and enterprise flag into a new
     * FileEntity whose WAITING state has its flag true, where downloadFile passes false. Storing
     * it gives the uploaded file a cache entry before any task runs.
     */
    public final void markUploadWaiting(FileSystemMetaDataEntity personalFile) {
        FileLoadingState state = new FileLoadingState(LoadingStatus.WAITING, true);
        FileEntity tempFile = new FileEntity();

        tempFile.setId(personalFile.getFileId());
        tempFile.setName(personalFile.getFileName());
        tempFile.setEnterprise(personalFile.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE);
        tempFile.setParentId(personalFile.getFileParent());
        tempFile.setSize(personalFile.getFileSize());
        tempFile.setCreated(personalFile.getCreatedDate());
        tempFile.setModified(personalFile.getModifiedDate());
        tempFile.setFileLoadingState(state);

        fileStateStore.putFile(tempFile);
    }

    /**
     * Factory for non-enterprise uploads; the sync handler is chosen from the entity's enterprise
     * type, which is false on the only path that calls it.
     */
    private Task createPersonalUploadTask(FileSystemMetaDataEntity entity) {
        return new MetaDataFetchTask(entity,
                requestFactory.getFileSyncFor(entity.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE));
    }

    /**
     * Start callback for enterprise uploads: rank 6 is even, so the entry is kept after the upload
     * succeeds.
     */
    private void bindEnterpriseUpload(FileSystemMetaDataEntity entity, BoundTask<
            ProgressPair<FileSystemMetaDataEntity>,
            FileSystemMetaDataEntity,
            FileItem
            > task) {
        registerUploadTask(entity, task, 6);
    }

    /**
     * Start callback used for non-enterprise uploads; rank 5 is odd, so the entry and its task are
     * cancelled once the upload succeeds.
     */
    private void bindEnterpriseUploadFailure(FileSystemMetaDataEntity entity, BoundTask<
            ProgressPair<FileSystemMetaDataEntity>,
            FileSystemMetaDataEntity,
            FileItem
            > task) {
        registerUploadTask(entity, task, 5);
    }

    private Task createEnterpriseUploadTask(FileSystemMetaDataEntity entity) {
        return new MetaDataLoadTask(entity,
                requestFactory.getFileSyncFor(entity.getType() == FileSystemMetaDataEntity.Type.ENTERPRISE));
    }

    /**
     * Start callback for personal downloads; rank 9 is odd, so success cancels the entry and task.
     */
    private void bindPersonalDownload(FileEntity fileEntity, BoundTask<
            ProgressPair<FileEntity>,
            FileEntity,
            FileItem
            > task) {
        registerDownloadTask(fileEntity, task, 9);
    }

    /**
     * Builds a DeepFileTask for high priority and a ShallowFileTask otherwise, matching the class
     * downloadFile put into the tag.
     */
    private Task createPersonalDownloadTask(boolean isHighPriority, FileEntity fileEntity) {
        return isHighPriority
                ? new DeepFileTask(fileEntity, requestFactory.getFileSync(fileEntity))
                : new ShallowFileTask(fileEntity, requestFactory.getFileSync(fileEntity));
    }

    /**
     * Start callback for enterprise downloads; rank 10 is even, so the entry survives success.
     */
    private void bindEnterpriseDownload(FileEntity fileEntity, BoundTask<
            ProgressPair<FileEntity>,
            FileEntity,
            FileItem
            > task) {
        registerDownloadTask(fileEntity, task, 10);
    }

    /**
     * Builds a FileRefreshTask for high priority and a FileLoadTask otherwise, matching the class
     * in the tag.
     */
    private Task createDownloadTask(boolean isHighPriority, FileEntity file) {
        return isHighPriority
                ? new FileRefreshTask(file, requestFactory.getFileSync(file))
                : new FileLoadTask(file, requestFactory.getFileSync(file));
    }

    /**
     * Same reuse-or-replace flow as startDownload, but with scheduler priority fixed at 2. A
     * second request for the same file name, parent and task class looks up the same tag and so
     * finds the task bound by the first.
     */
    public final void startUpload(FileSystemMetaDataEntity file,
                                  Class<? extends Task<ProgressPair<FileSystemMetaDataEntity>, FileSystemMetaDataEntity, FileItem>> taskType,
                                  TaskFactory<ProgressPair<FileSystemMetaDataEntity>, FileSystemMetaDataEntity, FileItem> taskFactory,
                                  TaskStartCallback<ProgressPair<FileSystemMetaDataEntity>, FileSystemMetaDataEntity, FileItem> taskCallback
    ) {
        TaskTag.Builder tagBuilder = TaskTag.createWithTagSuffix(file.getFileName(), file.getFileParent(), taskType);
        tagBuilder.setPriority(2);
        tagBuilder.setRetentionConfig(RetentionConfig.eternal());
        TaskTag tag = tagBuilder.build();

        final BoundTask taskHandler = taskScheduler.createTaskBuilder(tag).getBoundTask();

        // The same task may already be scheduled:
        // 1. while it is still running, keep watching it
        // 2. when the task is finished or failed, replace it with a new one
        if (taskHandler != null && taskHandler.getTask() != null) {
            // The bound task is untyped here, so its config is cast to a raw ProgressPair to read
            // the current FileLoadingState.
            ProgressPair config = (ProgressPair) taskHandler.getTask().getConfig();
            LoadingStatus loadingStatus = config.getProgress().getLoadingStatus();
            // Example: a previous upload ended in AV_SCANNING_FAIL, so the old binding is dropped
            // and execution falls through to start a new task; a task still WAITING is instead
            // handed to the callback.
            if (failureStates.contains(loadingStatus)) {
                // Remove the finished or failed task and start a new one
                taskScheduler.createTaskBuilder(tag).bind();
                AppLogger.info("FileUploadDownloadManager: Removed task for file -> " + file.getFileName());
            } else {
                AppLogger.info("FileUploadDownloadManager: Already uploading file -> " + file.getFileName());
                // The start callback re-registers the entry for the existing task, replacing any
                // entry under the same tag, so the entry is seeded with the task's current state.
                taskCallback.onStart(taskHandler);
                return;
            }
        }

        AppLogger.info("FileUploadDownloadManager: Start uploading -> " + file.getFileName());
        TaskExecutionBuilder<ProgressPair<FileSystemMetaDataEntity>, FileSystemMetaDataEntity, FileItem> executionBuilder = taskScheduler.createExecutionBuilder(tag, taskFactory);

        submitTask(file, tag, taskCallback, executionBuilder);
    }

    /**
     * Looks up a task bound to the tag built from file name, parent id and task class. A task
     * whose status is not terminal is reused: the start callback receives it and nothing new
     * starts. Otherwise a terminal task is unbound and a new one is submitted with the given
     * scheduler priority.
     */
    public final void startDownload(FileEntity file,
                                    Class<? extends Task<ProgressPair<FileEntity>, FileEntity, FileItem>> type,
                                    TaskFactory<ProgressPair<FileEntity>, FileEntity, FileItem> taskFactory,
                                    TaskStartCallback<ProgressPair<FileEntity>, FileEntity, FileItem> entityConfigTaskBoundTaskTaskStartCallback,
                                    int priority
    ) {

        TaskTag.Builder tagBuilder = TaskTag.createWithTagSuffix(file.getName(), file.getParentId(), type);
        tagBuilder.setPriority(priority);
        tagBuilder.setRetentionConfig(RetentionConfig.eternal());
        TaskTag<ProgressPair<FileEntity>, FileEntity, FileItem> tag = tagBuilder.build();

        BoundTask<ProgressPair<FileEntity>, FileEntity, FileItem> task =
                taskScheduler.createTaskBuilder(tag).getBoundTask();

        // The same task may already be scheduled:
        // 1. while it is still running, keep watching it
        // 2. when the task is finished or failed, replace it with a new one
        if (task != null && task.getTask() != null) {
            ProgressPair config = task.getTask().getConfig();
            LoadingStatus loadingStatus = config.getProgress().getLoadingStatus();
            // A previous download with FINISHED status counts as terminal, so requesting the same
            // file again downloads it anew.
            if (failureStates.contains(loadingStatus)) {
                // Remove the finished or failed task and start a new one
                taskScheduler.createTaskBuilder(tag).bind();
                AppLogger.info("FileUploadDownloadManager: Removed task for file -> " + file.getName());
            } else {
                AppLogger.info("FileUploadDownloadManager: Already downloading file -> " + file.getName());
                // Registers an entry for the running task so later progress callbacks for this tag
                // have an entry to update.
                entityConfigTaskBoundTaskTaskStartCallback.onStart(task);
                return;
            }
        }
        AppLogger.info("FileUploadDownloadManager: Start downloading -> " + file.getName());
        TaskExecutionBuilder<ProgressPair<FileEntity>, FileEntity, FileItem> executionBuilder
                = taskScheduler.createExecutionBuilder(tag, taskFactory);

        submitTask(file, tag, entityConfigTaskBoundTaskTaskStartCallback, executionBuilder);
    }

    /**
     * Routes the scheduler callbacks to this manager by tag, then binds and starts the task with
     * the file as input. Entries are registered only through the start callback, so the handle
     * methods ignore any progress, error or success for a tag that has no entry.
     */
    public final <Config extends ProgressPair<Input>, Input> void submitTask(Input file, TaskTag<Config, Input, FileItem> tag,
                                                                            TaskStartCallback<ProgressPair<Input>, Input, FileItem> callback,
                                                                            TaskExecutionBuilder<ProgressPair<Input>, Input, FileItem> executionBuilder) {

        // Each lambda captures the tag, which is the key used to find the entry; the task object
        // itself is not kept.
        executionBuilder.setErrorCallback((error, state) -> onTaskError(tag, error, state));
        executionBuilder.setProgressCallback((state) -> onTaskStatus(tag, state));
        executionBuilder.setSuccessCallback((result) -> onTaskSuccess(tag, result));
        executionBuilder.setStartCallback(callback);
        executionBuilder.build().bindAndStart(file);
    }

    private void onTaskStatus(TaskTag tag, ProgressPair progress) {
        FileLoadingState state = progress.getProgress();
        handleTaskState(tag, state);
    }

    /**
     * The progress pair passed with the error is not used; only the tag and exception reach the
     * entry.
     */
    private void onTaskError(TaskTag tag, Exception error, ProgressPair progress) {
        handleTaskError(tag, error);
    }

    private void onTaskSuccess(TaskTag tag, FileItem result) {
        handleTaskSuccess(tag, result);
    }

    /**
     * Finds the first entry whose tag string equals TaskTag.concatTags(fileName, parentId), then
     * removes it and unbinds its task. If none matches, only a warning is logged and no task is
     * touched.
     */
    public void cancelTaskByName(final String parentId, final String fileName) {
        final app.file.core.FileItem item = findTaskInfoByName(parentId, fileName);
        if (item != null) {
            removeTaskInfo(item.getKey());
            taskScheduler.createTaskBuilder(item.getKey()).bind();
        } else {
            AppLogger.warn("FileUploadDownloadManager: cannot find FileTaskInfoEntry for file parentId = "
                    + parentId + " and name = " + fileName);
        }
    }

    /**
     * Removes the entry, then unbinds the task under the tag with the same bind call used to drop
     * a terminal task. Works even when no entry exists for the tag.
     */
    public void cancelTask(@NonNull final TaskTag tag) {
        removeTaskInfo(tag);
        taskScheduler.createTaskBuilder(tag).bind();
    }

    /**
     * Removes only the first entry whose key equals the tag; the register methods remove an
     * existing entry before adding one. The loop walks a copy-on-write snapshot, so removing
     * inside it does not throw.
     */
    public final void removeTaskInfo(TaskTag tag) {
        for (app.file.core.FileItem taskInfo : taskInfos) {
            if (taskInfo.getKey().equals(tag)) {
                taskInfos.remove(taskInfo);
                break;
            }
        }
    }

    /**
     * Replaces any entry for the task's tag with a new one built from the metadata's name, parent,
     * size and status plus the given rank. The entry is seeded with the task config's current
     * loading state, so it has a state before the first progress callback.
     */
    public final void registerUploadTask(FileSystemMetaDataEntity file, BoundTask<
            ProgressPair<FileSystemMetaDataEntity>,
            FileSystemMetaDataEntity,
            FileItem
            > task, final int priority) {
        TaskTag<ProgressPair<FileSystemMetaDataEntity>, FileSystemMetaDataEntity, FileItem> tag = task.getTag();

        app.file.core.FileItem taskInfo = findTaskInfo(tag);
        if (taskInfo != null) {
            taskInfos.remove(taskInfo);
        }

        taskInfo = new app.file.core.FileItem(tag,
                file.getFileName(),
                file.getFileParent(),
                file.getFileSize(),
                file.getStatus(),
                priority
        );
        taskInfo.setResult(task.getTask().getConfig().getProgress());
        taskInfos.add(taskInfo);
    }


    /**
     * Like registerUploadTask, but the status comes from the entity's original metadata and is
     * null when it has none.
     */
    public final void registerDownloadTask(FileEntity file, BoundTask<
            ProgressPair<FileEntity>,
            FileEntity,
            FileItem
            > task, int priority) {
        TaskTag<ProgressPair<FileEntity>, FileEntity, FileItem> tag = task.getTag();
        final app.file.core.FileItem taskInfo;

        app.file.core.FileItem item = findTaskInfo(tag);
        if (item != null) {
            taskInfos.remove(item);
        }

        FileSystemMetaDataEntity syncMetaData = file.getOriginalFileMetaData();
        taskInfo = new app.file.core.FileItem(tag,
                file.getName(),
                file.getParentId(),
                file.getSize(),
                syncMetaData != null ? syncMetaData.getStatus() : null,
                priority
        );
        taskInfo.setResult(task.getTask().getConfig().getProgress());

        taskInfos.add(taskInfo);
    }

    /**
     * Matches on the tag string alone and returns the first entry in list order, or null when none
     * matches; null entries are skipped.
     */
    @Nullable
    public app.file.core.FileItem findTaskInfoByName(String parentId, String fileName) {
        String tag = TaskTag.concatTags(fileName, parentId);
        for (final app.file.core.FileItem taskInfo : taskInfos) {
            if (taskInfo != null && tag.equals(taskInfo.getKey().getTag())) {
                return taskInfo;
            }
        }
        return null;
    }

    @Nullable
    public app.file.core.FileItem findTaskInfo(@NonNull final TaskTag tag) {
        for (final app.file.core.FileItem taskInfo : taskInfos) {
            if (tag.equals(taskInfo.getKey())) {
                return taskInfo;
            }
        }
        return null;
    }

    /**
     * Stores the latest loading state as the entry's result. A tag without an entry, for example
     * after cancelTask, is ignored.
     */
    public final void handleTaskState(final TaskTag tag, final FileLoadingState state) {
        final app.file.core.FileItem taskInfo = findTaskInfo(tag);
        if (taskInfo != null) {
            taskInfo.setResult(state);
        }
    }

    /**
     * Always logs the failure, but stores the error on the entry only when one exists. The entry
     * is not removed, so the failure stays in taskInfos until it is cancelled or replaced.
     */
    public final void handleTaskError(final TaskTag tag, final Throwable error) {
        AppLogger.warn("FileUploadDownloadManager: Failed file task: " + tag.getTag());
        AppLogger.logException(error);
        app.file.core.FileItem taskInfo = findTaskInfo(tag);
        if (taskInfo != null) {
            taskInfo.setError(error);
        }
    }

    // a finished task whose rank has the lowest bit set is cancelled right away
    public final void handleTaskSuccess(final TaskTag tag, final FileItem item) {
        AppLogger.info("FileUploadDownloadManager: File uploaded: " + item.getName());
        app.file.core.FileItem taskInfo = findTaskInfo(tag);
        if (taskInfo != null) {
            int priority = taskInfo.getRank();
            // x | 1 equals x only when x is odd. Rank 9 gives 9 | 1 = 9, so a personal download is
            // cancelled, while rank 10 gives 11 and an enterprise download entry stays. Upload
            // ranks 5 and 6 follow the same split.
            if ((priority | 1) == priority) {
                cancelTask(taskInfo.getKey());
            }
        }
    }
}
