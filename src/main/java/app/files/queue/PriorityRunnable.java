/*
 * Marker type that adds nothing to Runnable; it only bounds the task type of
 * PriorityThreadPoolExecutor.
 */
package app.files.queue;

public interface PriorityRunnable extends Runnable {

}
