/*
 * A TimerTask that forwards each tick to a listener on the Android main thread and holds that
 * listener only weakly, so the timer does not keep it alive.
 */
package app.camera.review;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class WeakTimerTask extends TimerTask {
    public final WeakReference<TimerListener> listenerRef;

    public WeakTimerTask(TimerListener listener) {
        super();
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void run() {
        // Posting is skipped once the listener is collected. The reference is read again inside
        // the Runnable because it may be cleared before the post runs.
        if (listenerRef.get() != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TimerListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onTick();
                    }
                }
            });
        }
    }

    public interface TimerListener {
        void onTick();
    }
}
