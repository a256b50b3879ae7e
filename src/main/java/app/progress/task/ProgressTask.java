/*
 * Acts as the base for tasks whose config pairs a mutable FileLoadingState with an info value, and
 * the task itself acts as the progress callback. Percent and status reports are written into that
 * shared state object, and observers are notified only when the percent or the status actually
 * changes. Cancelling the task also raises a CancelFlag.
 */
package app.progress.task;

import androidx.annotation.NonNull;

import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.download.state.ProgressCallback;
import app.mapper.FileLoadingStateMapper;
import app.mapper.FileMapper;
import app.mapper.FileSystemMetaDataMapper;
import app.mapper.SyncInfoMapper;
import app.mapper.UserMapper;
import app.task.core.BaseTask;
import app.util.CancelFlag;

public abstract class ProgressTask<Info, Output>
        extends BaseTask<ProgressTask.ProgressPair<Info>, Info, Output>
        implements ProgressCallback<FileLoadingState> {

    /**
     * Each task instance builds its own mapper from four fresh sub-mappers.
     */
    public final FileMapper fileMapper = new FileMapper(
            new FileSystemMetaDataMapper(),
            new SyncInfoMapper(),
            new UserMapper(),
            new FileLoadingStateMapper());

    public final Info info;
    public final CancelFlag cancelFlag;


    /**
     * The progress object passed in becomes part of the config, and later updates change that same
     * object rather than replacing it.
     */
    public ProgressTask(@NonNull FileLoadingState progress, @NonNull Info info) {
        super(new ProgressPair<>(progress, info));
        this.info = info;
        cancelFlag = new CancelFlag();

    }


    @Override
    public void cancel() {
        super.cancel();
        // cancelFlag is cancelled along with the base task, so code that checks it stops as well.
        this.cancelFlag.cancel();
    }

    @Override
    public void onProgress(int percent, long bytesCount, long bytesSize) {
        FileLoadingState progress = getConfig().getProgress();
        // Reports that repeat the current percent are dropped entirely, so their byte counts are
        // not stored. For example, at 40%, a report of 40% with more bytes leaves the counts
        // unchanged and notifies no one.
        if (progress.getPercent() == percent) return;
        progress.setPercent(percent);
        progress.setBytesSize(bytesSize);
        progress.setBytesCount(bytesCount);
        notifyCallback();

    }

    @Override
    public void onStatusChanged(LoadingStatus status) {
        FileLoadingState progress = getConfig().getProgress();
        // The status is only notified when it differs from the current one, so repeated reports of
        // the same status produce no callback.
        if (progress.getLoadingStatus() == status) return;
        progress.setLoadingStatus(status);
        notifyCallback();
    }

    @Override
    public FileLoadingState getProgress() {
        return getConfig().getProgress();
    }

    /**
     * This is the config type stored in the base task; getProgress above reads its progress half.
     */
    public static class ProgressPair<Info> {
        @NonNull
        public final FileLoadingState progress;

        @NonNull
        public final Info info;

        public ProgressPair(@NonNull FileLoadingState progress, @NonNull Info info) {
            this.progress = progress;
            this.info = info;
        }

        @NonNull
        public FileLoadingState getProgress() {
            return progress;
        }

        @NonNull
        public Info getInfo() {
            return info;
        }



    }


}
