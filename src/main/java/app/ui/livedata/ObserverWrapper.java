/*
 * Adapts a Callback into a LiveData Observer that skips null values, so the callback only ever
 * receives non-null data.
 */
package app.ui.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class ObserverWrapper<T> implements Observer<T> {
  public final Callback<T> consumer;

  public ObserverWrapper(Callback<T> consumer) {
    this.consumer = consumer;
  }

  @Override
  public void onChanged(@Nullable T t) {
    if (t != null) {
      consumer.accept(t);
    }
  }
}
