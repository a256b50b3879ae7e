/*
 * Wraps a lookup of one file record by remote id in a live RxJava stream that re-runs the lookup
 * whenever its content URI reports a change. The first lookup in subscribeFile both yields the
 * initial value and supplies the URI to watch. Later lookups run in the ContentObserver callback
 * on the handler thread from ObserverBase. A missing record completes the stream, and a failed
 * lookup is logged and sent as an error; cancelling the subscription unregisters the observer.
 */
package app.data.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import androidx.core.util.Pair;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.alerts.dao.FileDao;
import app.db.table.FileTable;
import app.logging.AppLogger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public class FileEntityObserver extends ObserverBase<FileDao, FileTable> {

    public FileEntityObserver(Context context, FileDao dao) {
        super(context, dao);
    }

    public Flowable<FileEntity> observeFile(final String remoteId) {
        // BUFFER queues every re-read entity when the subscriber falls behind the change
        // notifications, so none are dropped.
        return Flowable.create(emitter -> subscribeFile(remoteId, emitter), BackpressureStrategy.BUFFER);
    }

    private void subscribeFile(String remoteId, FlowableEmitter<FileEntity> emitter) throws Exception {
        // Callbacks arrive on ObserverBase's handler thread; emitValue skips values once the
        // subscriber has cancelled.
        final ContentObserver cursorObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                try {
                    Pair<FileEntity, Uri> p = dao.findByRemoteId(remoteId);
                    FileEntity e = p.first;
                    if (e == null) { // no entity found: end the stream
                        emitter.onComplete();
                    } else {
                        emitValue(emitter, e);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                    emitter.onError(e);
                }
            }
        };
        // The lookup comes first because the observed URI is p.second. The observer is registered
        // and its removal handed to emitter.setCancellable before any value or completion is sent.
        try {
            Pair<FileEntity, Uri> p = dao.findByRemoteId(remoteId);
            // The true flag also reports changes on URIs beneath p.second.
            context.getContentResolver().registerContentObserver(p.second, true, cursorObserver);
            emitter.setCancellable(() -> unregisterObserver(cursorObserver));
            FileEntity e = p.first;
            if (e == null) { // no entity found: end the stream
                emitter.onComplete();
            } else {
                emitValue(emitter, e);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    private void unregisterObserver(ContentObserver cursorObserver) throws Exception {
        context.getContentResolver().unregisterContentObserver(cursorObserver);
    }

}
