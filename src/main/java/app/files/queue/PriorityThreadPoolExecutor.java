/*
 * Fixed-size thread pool that reapplies one priority to the worker thread just before each task
 * runs. It also keeps the tasks that are currently running in a side queue: beforeExecute adds a
 * task and afterExecute removes it once it ends.
 */
package app.files.queue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class PriorityThreadPoolExecutor<E extends PriorityRunnable>
    extends ThreadPoolExecutor {

  public static final TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;
  public int priority;
  public BlockingQueue<E> queue;

  public PriorityThreadPoolExecutor(int poolSize, LifoBlockingDeque<Runnable> blockingDeque,
      int priority) {
    // Core and maximum sizes are equal, so the pool never grows past poolSize, and the zero
    // keep-alive does not retire core threads.
    super(poolSize, poolSize, 0, TIME_UNIT, blockingDeque,
        new PriorityThreadFactory(priority));
    this.priority = priority;
    queue = new LinkedBlockingQueue<>();
  }

  @Override
  public void afterExecute(Runnable r, Throwable t) {
    // Runs on the worker thread after the task ends, even when the task threw, so no finished task
    // stays in the queue.
    queue.remove(r);
  }

  @Override
  public void beforeExecute(Thread t, Runnable r) {
    t.getThreadGroup().setMaxPriority(priority);
    t.setPriority(priority);
    queue.add((E) r);
  }
}
