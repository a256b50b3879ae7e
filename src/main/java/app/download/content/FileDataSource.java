/*
 * Declares the contract for loading file content. Some methods return streams of FileLoadingState
 * for a file id; others fetch a FileEntity on the caller's thread, report progress through a
 * ProgressCallback and accept a CancelFlag for stopping early.
 */
package app.download.content;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.download.state.FileLoadingState;
import app.download.state.ProgressCallback;
import app.util.CancelFlag;

import io.reactivex.Flowable;

public interface FileDataSource {

    @NonNull
    Flowable<FileLoadingState> observeFile(String fid);

    /**
     * Runs on the caller's thread and may throw. Loading states go to progressListener while it
     * runs, and cancellation is requested through cancelFlag.
     */
    @NonNull
    FileEntity fetchFile(@NonNull String fileId, boolean b,
                         @NonNull ProgressCallback<FileLoadingState> progressListener,
                         @NonNull CancelFlag cancelFlag) throws Exception;

    @NonNull
    Flowable<FileLoadingState> watchFile(String fid);

    @NonNull
    FileEntity fetchFileFromMetaData(@NonNull FileSystemMetaDataEntity mds,
                                            @NonNull ProgressCallback<FileLoadingState> progressListener,
                                            @NonNull CancelFlag cancelFlag) throws Exception;

    @NonNull
    Flowable<FileLoadingState> loadFileFlow(String fileId, boolean forceRefresh);
}
