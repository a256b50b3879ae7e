/*
 * Receives progress values; the builders use the task's config type here.
 */
package task.binding.callback;

public interface ProgressCallback<Progress> {
    void onProgress(Progress progress);
}
