package app.android.provider;

import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;

public abstract class WaitableResultReceiver extends ResultReceiver {
  public final Object lock = new Object();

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
      lock.notify();
    }
  }

  /**
   * Blocks until signal() is called. There is no flag, so await must already be waiting when the
   * signal arrives.
   */
  public void await() throws InterruptedException {
    synchronized (lock) {
      lock.wait();
    }
  }
}
