package app.task;

/**
 * This interface is used to cancel certain task. 
 *
 */
public interface Cancellable {

	/**
	 * Cancel the task.
	 */
	public void cancel();

	/**
	 * Sets the timeout of the task, in milliseconds.
	 */
	public void setTimeoutMillis(long timeoutMillis);
	
}
