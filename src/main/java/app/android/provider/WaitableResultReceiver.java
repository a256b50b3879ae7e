package app.android.provider;

import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;

public abstract class WaitableResultReceiver extends ResultReceiver {
  public final Object lock = new Object();

  private boolean signalled;

  public final Context context;

  public WaitableResultReceiver(Handler handler, Context context) {
    super(handler);
    this.context = context;
  }

  /**
   * Wakes only one thread blocked in await().
   */
  public void signal() {
    synchronized (lock) {
      signalled = true;
      lock.notify();
    }
  }

  /**
   * Blocks until signal() is called. A signal that arrives before await is entered is kept until
   * await consumes it.
   */
  public void await() throws InterruptedException {
    synchronized (lock) {
      while (!signalled) {
        lock.wait();
      }
      signalled = false;
    }
  }
}
