/*
 * Creates threads named after one fixed priority, running at it, and caps each new thread's group
 * at that priority.
 */
package app.files.queue;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

  public int priority;

  public PriorityThreadFactory(int priority) {
    this.priority = priority;
  }

  @Override
  public Thread newThread(Runnable r) {
    Thread t = new Thread(r, "Priority_thread_" + priority);
    // The group cap is set first because setPriority silently lowers any value above the group's
    // maximum.
    t.getThreadGroup().setMaxPriority(priority);
    t.setPriority(priority);
    return t;
  }
}
