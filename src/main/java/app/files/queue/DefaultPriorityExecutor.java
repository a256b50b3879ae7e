/*
 * Fixed-size pool whose worker threads run at normal thread priority and take queued tasks from a
 * LifoBlockingDeque.
 */
package app.files.queue;

public class DefaultPriorityExecutor extends PriorityThreadPoolExecutor {

  public DefaultPriorityExecutor(int poolSize) {
    super(poolSize, new LifoBlockingDeque<>(), Thread.NORM_PRIORITY);
  }
}
