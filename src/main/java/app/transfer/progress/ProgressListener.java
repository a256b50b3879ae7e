/*
 * Callback that receives a running byte total from the progress streams.
 */
package app.transfer.progress;

public interface ProgressListener {
    void onProgress(long bytes);
}
