/*
 * Holds the context, DAO and callback handler shared by the observer classes, and gives them
 * emitValue for delivering to a Flowable unless cancelled.
 */
package app.data.observer;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import app.alerts.dao.DaoBase;
import app.db.table.BaseTable;

import io.reactivex.FlowableEmitter;

public class ObserverBase<D extends DaoBase<T>, T extends BaseTable> {

    public Context context;
    public D dao;
    public Handler handler;

    public ObserverBase(Context context, D dao) {
        this.context = context;
        this.dao = dao;
        // Each instance starts its own HandlerThread, so ContentObserver callbacks posted to
        // handler run off the main thread.
        HandlerThread handlerThread = new HandlerThread("Cursor observer thread for " + getClass().getName());
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public <O> void emitValue(@NonNull FlowableEmitter<O> emitter, @NonNull O value) {
        // Values arriving after the subscriber has cancelled are dropped.
        if (!emitter.isCancelled()) {
            emitter.onNext(value);
        }
    }
}
