/*
 * Receives byte progress and status changes, and returns the current progress state.
 */
package app.download.state;

public interface ProgressCallback<ProgressState> {

    void onProgress(int progress, long progressBytes, long maxBytes);

    void onStatusChanged(LoadingStatus fileLoadState);

    ProgressState getProgress();

}
