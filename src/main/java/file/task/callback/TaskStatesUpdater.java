/*
 * Gathers file and metadata task events from a FileTaskMonitor into a pending list and hands them
 * to a TaskStatesCallback in batches no closer than about one second apart. The register methods
 * attach listeners that convert entities with the two mappers and call the add methods; each add
 * drops the task's older pending entry, appends the new state and calls scheduleFlush.
 * scheduleFlush either delivers at once, when the one-second window has passed, or arms a Timer
 * whose task posts back to the main looper to try again. setCallback must come before the first
 * flush that finds pending states.
 */
package file.task.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.download.state.FileLoadingState;
import app.mapper.FileMapper;
import app.mapper.FileSystemMetaDataMapper;
import app.model.FileItem;
import app.model.FileMetaData;
import app.progress.task.ProgressTask.ProgressPair;
import app.file.task.fetch.MetaDataFetchTask;
import app.file.task.fetch.ShallowFileTask;
import app.file.task.load.FileLoadTask;
import app.file.task.load.MetaDataLoadTask;
import app.task.core.TaskTag;
import app.task.manager.base.ErrorCallback;
import app.task.manager.base.ResultCallback;
import app.task.manager.base.StatusCallback;
import file.task.monitor.FileTaskMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class TaskStatesUpdater  {
    /**
     * Copy-on-write, so the iteration in removeEntriesFor and the snapshot taken on flush never
     * throw when another thread adds at the same time; holds at most one state per task.
     */
    public final List<TaskState> pendingStates;
    public final FileMapper fileEntityConverter;
    public final FileSystemMetaDataMapper metaDataConverter;
    public final Handler mainHandler;
    /**
     * Epoch milliseconds up to which a flush is deferred; it starts at 0, so a flush before
     * registerForFlags or updateNextFlushTime delivers at once.
     */
    public long nextFlushTime;
    public final FileTaskMonitor taskManager;
    @Nullable
    public TaskStatesCallback callback;
    @Nullable
    public Timer timer;

    public TaskStatesUpdater(FileTaskMonitor taskManager,
                             FileMapper fileEntityConverter,
                             FileSystemMetaDataMapper metaDataConverter) {
        this.taskManager = taskManager;
        this.pendingStates = new CopyOnWriteArrayList<>();
        this.fileEntityConverter = fileEntityConverter;
        this.metaDataConverter = metaDataConverter;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void updateNextFlushTime() {
        nextFlushTime = System.currentTimeMillis() + 1000;
    }

    // Delivers pending states at most once per second; otherwise retries after a delay.
    public final void scheduleFlush() {
        // Dropping the previous timer keeps a single retry outstanding and restarts its one-second
        // delay on every call. Example: a flush at t=0 sets nextFlushTime to 1000; an event at
        // t=400 arms a timer for t=1400, whose posted retry finds 1400 > 1000 and delivers; an
        // event at t=1200 instead delivers straight away.
        cancelTimer();
        if (System.currentTimeMillis() <= nextFlushTime) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    postFlush();
                }
            }, 1000);

        } else {
            // An empty list skips the callback yet still opens a new one-second window.
            if (!pendingStates.isEmpty()) {
                if (callback == null) {
                    throw new RuntimeException("Please, set the FileTaskStatesUpdater callbacks");
                }
                // The callback gets a copy, so clearing the pending list afterwards does not empty
                // the batch it holds.
                callback.onStatesUpdated(new ArrayList<>(pendingStates));
                pendingStates.clear();
            }
            updateNextFlushTime();
        }
    }

    /**
     * Every add method follows the same order: remove the task's pending entry first so the batch
     * keeps only its newest state, append, then schedule a flush. Here the failed file entity is
     * mapped to a FileItem before being stored.
     */
    public final void addFailedFile(TaskTag task, @NonNull Throwable throwable, @NonNull FileEntity file) {
        removeEntriesFor(task);
        pendingStates.add(TaskState.createFailedFileState(task, fileEntityConverter.toOutput(file), throwable));
        scheduleFlush();
    }

    public final void addStartedFile(TaskTag task, @NonNull FileItem file,
                                     @NonNull FileLoadingState state) {
        removeEntriesFor(task);
        pendingStates.add(TaskState.createStartedFileState(task, file, state));
        scheduleFlush();
    }

    public final void addStartedMetaData(TaskTag task, @NonNull FileMetaData fileMetaData,
                                         @NonNull FileLoadingState state) {
        removeEntriesFor(task);
        pendingStates.add(TaskState.createStartedMetaDataState(task, fileMetaData, state));
        scheduleFlush();
    }

    public final void addCompletedFile(TaskTag task, @NonNull FileItem file) {
        removeEntriesFor(task);
        pendingStates.add(TaskState.createFinishedFileState(task, file));
        scheduleFlush();
    }

    public final void addRemovedFile(TaskTag task, @NonNull FileItem file) {
        removeEntriesFor(task);
        pendingStates.add(TaskState.createRemovedFileState(task, file));
        scheduleFlush();
    }

    public final void addFailedMetaData(TaskTag task, @NonNull Throwable throwable,
                                        @NonNull FileSystemMetaDataEntity fileMetaData) {
        removeEntriesFor(task);
        pendingStates.add(TaskState.createFailedMetaDataState(task,
                metaDataConverter.toOutput(fileMetaData),
                throwable));
        scheduleFlush();
    }

    /**
     * Maps FileLoadTask results to completed states, status updates to started states carrying
     * getProgress, and errors to failed states.
     */
    public final void registerFileEventListeners() {
        taskManager.addListener(FileLoadTask.class,
                new ResultCallback<FileItem>() {
                    @Override
                    public void onResult(TaskTag task, @Nullable FileItem file) {
                        addCompletedFile(task,
                                file);
                    }
                },
                new StatusCallback<ProgressPair<FileEntity>>() {
                    @Override
                    public void onStatus(TaskTag task, @NonNull ProgressPair<FileEntity> status) {
                        addStartedFile(task,
                                fileEntityConverter.toOutput(status.getInfo()),
                                status.getProgress());
                    }
                },
                new ErrorCallback<ProgressPair<FileEntity>>() {
                    @Override
                    public void onError(TaskTag task, @NonNull Throwable error, @NonNull ProgressPair<FileEntity> status) {
                        FileEntity file = status.getInfo();
                        addFailedFile(task, error, file);
                    }
                });
    }

    /**
     * Ties MetaDataLoadTask events to the states: results become removed-file states with code 1,
     * status updates become started metadata states carrying the progress, and errors become
     * failed metadata states built from the entity in the status.
     */
    public final void registerMetaDataEventListeners() {
        taskManager.addListener(MetaDataLoadTask.class,
                new ResultCallback<FileItem>() {
                    @Override
                    public void onResult(TaskTag task, @Nullable FileItem file) {
                        addRemovedFile(task,
                                file);
                    }
                },
                new StatusCallback<ProgressPair<FileSystemMetaDataEntity>>() {
                    @Override
                    public void onStatus(TaskTag task, @NonNull ProgressPair<FileSystemMetaDataEntity> status) {
                        addStartedMetaData(task,
                                metaDataConverter.toOutput(status.getInfo()),
                                status.getProgress());

                    }
                },
                new ErrorCallback<ProgressPair<FileSystemMetaDataEntity>>() {
                    @Override
                    public void onError(TaskTag task, @NonNull Throwable error, @NonNull ProgressPair<FileSystemMetaDataEntity> status) {
                        FileSystemMetaDataEntity metaDataEntity = status.getInfo();
                        addFailedMetaData(task, error, metaDataEntity);
                    }
                });
    }

    /**
     * Same mapping as registerFileEventListeners, attached to ShallowFileTask instead of
     * FileLoadTask.
     */
    public final void registerFileEventListenersAlt() {
        taskManager.addListener(ShallowFileTask.class,
                new ResultCallback<FileItem>() {
                    @Override
                    public void onResult(TaskTag task, @Nullable FileItem file) {
                        addCompletedFile(task,
                                file);
                    }
                },
                new StatusCallback<ProgressPair<FileEntity>>() {
                    @Override
                    public void onStatus(TaskTag task, @NonNull ProgressPair<FileEntity> status) {
                        addStartedFile(task,
                                fileEntityConverter.toOutput(status.getInfo()),
                                status.getProgress());
                    }
                },
                new ErrorCallback<ProgressPair<FileEntity>>() {
                    @Override
                    public void onError(TaskTag task, @NonNull Throwable error, @NonNull ProgressPair<FileEntity> status) {
                        FileEntity file = status.getInfo();
                        addFailedFile(task, error, file);
                    }
                });
    }

    /**
     * Same mapping as registerMetaDataEventListeners, attached to MetaDataFetchTask instead of
     * MetaDataLoadTask.
     */
    public final void registerMetaDataEventListenersAlt() {
        taskManager.addListener(MetaDataFetchTask.class,
                new ResultCallback<FileItem>() {
                    @Override
                    public void onResult(TaskTag task, @Nullable FileItem file) {
                        addRemovedFile(task,
                                file);
                    }
                },
                new StatusCallback<ProgressPair<FileSystemMetaDataEntity>>() {
                    @Override
                    public void onStatus(TaskTag task, @NonNull ProgressPair<FileSystemMetaDataEntity> status) {
                        addStartedMetaData(task,
                                metaDataConverter.toOutput(status.getInfo()),
                                status.getProgress());
                    }
                },
                new ErrorCallback<ProgressPair<FileSystemMetaDataEntity>>() {
                    @Override
                    public void onError(TaskTag task, @NonNull Throwable error, @NonNull ProgressPair<FileSystemMetaDataEntity> status) {
                        FileSystemMetaDataEntity metaDataEntity = status.getInfo();
                        addFailedMetaData(task, error, metaDataEntity);
                    }
                });
    }


    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is cleared and scheduleFlush
     * creates a fresh Timer each time it defers.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called from the Timer's own background thread; posting to the main looper makes the retried
     * scheduleFlush, and any callback it fires, run on the main thread.
     */
    public final void postFlush() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                scheduleFlush();
            }
        });
    }


    /**
     * Removes only the first match, which suffices because every add removes before appending, so
     * no task ever has two pending entries; a task with no entry leaves the list unchanged.
     */
    public final void removeEntriesFor(TaskTag taskTag) {
        TaskState previousEntry = null;
        for (TaskState s : pendingStates) {
            if (s.getTask().equals(taskTag)) {
                previousEntry = s;
                break;
            }
        }

        if (previousEntry != null) {
            pendingStates.remove(previousEntry);
        }
    }

    /**
     * A null callback is accepted, but the next flush that finds pending states then throws.
     */
    public void setCallback(@Nullable TaskStatesCallback callback) {
        this.callback = callback;
    }

    // Bits 1 and 2 select the task group, bits 4 and 8 the metadata or file listeners; 15 registers all.
    public void registerForFlags(int flags) {
        // Opening the window here defers the first events by the one-second timer rather than
        // delivering them at once.
        updateNextFlushTime();
        if (15 == flags) {
            registerMetaDataEventListenersAlt();
            registerMetaDataEventListeners();
            registerFileEventListenersAlt();
            registerFileEventListeners();
            return;
        }
        // (flags | b) == flags holds exactly when bit b is set. The first matching branch wins and
        // returns, so bit 1 outranks bit 2 and bit 4 outranks bit 8: 13 (bits 1, 4 and 8)
        // registers only the MetaDataFetchTask listeners, and 3 registers the ShallowFileTask and
        // MetaDataFetchTask listeners and ignores bit 2.
        if ((flags | 1) == flags) {
            if ((flags | 4) == flags) {
                registerMetaDataEventListenersAlt();
            } else if ((flags | 8) == flags) {
                registerFileEventListenersAlt();
            } else {
                registerMetaDataEventListenersAlt();
                registerFileEventListenersAlt();
            }
            return;
        }

        if ((flags | 2) == flags) {
            if ((flags | 4) == flags) {
                registerMetaDataEventListeners();
            } else if ((flags | 8) == flags) {
                registerFileEventListeners();
            } else {
                registerMetaDataEventListeners();
                registerFileEventListeners();
            }
            return;
        }

        // Without bit 1 or 2, bit 4 selects the metadata listeners of both task groups and wins
        // over bit 8, so 12 registers only metadata listeners.
        if ((flags | 4) == flags) {
            registerMetaDataEventListenersAlt();
            registerMetaDataEventListeners();
            return;
        }
        if ((flags | 8) == flags) {
            registerFileEventListenersAlt();
            registerFileEventListeners();
            return;
        }
        // Reached when none of bits 1, 2, 4 or 8 is set, for example 0 or 16.
        throw new RuntimeException("Can't support this flag " + flags);

    }

    /**
     * Leaves any armed timer and the flush window as they are; with the callback cleared, a later
     * event flushed before setCallback throws.
     */
    public void reset() {
        pendingStates.clear();
        callback = null;
    }
}
