/*
 * MutableLiveData where each value set is delivered once. setValue raises a shared pending flag,
 * and every registered PendingObserver must clear that flag before forwarding. As a result, only
 * the first observer to run sees the value. A later subscription, such as after a lifecycle
 * restart, does not get the last value again.
 */
package app.ui.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  /**
   * Set by every setValue and claimed by the first observer dispatch with compareAndSet. For
   * example, after setValue(x), observer A's compareAndSet(true, false) succeeds and A gets x;
   * observer B's then fails, so B gets nothing.
   */
  public final AtomicBoolean pending = new AtomicBoolean(false);

  private void dispatchIfPending(Observer observer, Object data) {
    if (pending.compareAndSet(true, false)) {
      observer.onChanged(data);
    }
  }

  /**
   * Goes through setValue, so null becomes a pending value; an ObserverWrapper-based observer
   * would then skip it.
   */
  @MainThread
  public void clearValue() {
    setValue(null);
  }

  @MainThread
  @Override
  public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
    // While anything is actively observing, a previous registration of this same observer is
    // removed before the new wrapper is added.
    if (hasActiveObservers()) {
      removeObserver(observer);
    }
    // Observe the internal MutableLiveData through a wrapper that LiveData finds by the caller's
    // observer, so removeObserver(observer) removes it
    super.observe(owner, new PendingObserver(observer));
  }

  private final class PendingObserver implements Observer<T> {
    private final Observer<? super T> observer;

    PendingObserver(Observer<? super T> observer) {
      this.observer = observer;
    }

    @Override
    public void onChanged(T data) {
      dispatchIfPending(observer, data);
    }

    /**
     * Treats the caller's raw observer and any other wrapper around it as equal, which is what
     * lets LiveData match this wrapper by the raw observer.
     */
    @Override
    public boolean equals(Object other) {
      return other == observer
          || other instanceof SingleLiveEvent.PendingObserver && ((PendingObserver) other).observer == observer;
    }

    @Override
    public int hashCode() {
      // Uses the wrapped observer's hash so that two wrappers around one observer, which are
      // equal, also hash alike.
      return observer.hashCode();
    }
  }

  @MainThread
  @Override
  public void setValue(@Nullable T t) {
    // Must come before super.setValue, which dispatches synchronously to active observers; they
    // need to see the flag already raised.
    pending.set(true);
    super.setValue(t);
  }
}
