/*
 * Gives three RxJava views of folder records kept through FolderDao: a live Flowable that re-reads
 * a folder by id on every change to the URI its lookup returns, a one-shot Maybe read, and a
 * Completable upsert. The live stream registers a ContentObserver on the handler thread inherited
 * from ObserverBase and removes it through the emitter's cancellable. Errors caught here are
 * logged before they reach the subscriber.
 */
package app.data.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.util.Pair;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.alerts.dao.FolderDao;
import app.db.table.FolderTable;
import app.logging.AppLogger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

public class FolderObserver extends ObserverBase<FolderDao, FolderTable> {

    public FolderObserver(Context context, FolderDao dao) {
        super(context, dao);
    }

    public Flowable<FolderEntity> observeFolder(String folderId) {
        // Each subscriber gets its own lookup and observer registration; BUFFER keeps every
        // emitted folder if the consumer is slow.
        return Flowable.create(emitter -> subscribeFolder(folderId, emitter), BackpressureStrategy.BUFFER);
    }

    public Maybe<FolderEntity> getFolder(String folderId) {
        return Maybe.create(emitter -> loadFolder(folderId, emitter));
    }

    public Completable saveFolder(FolderEntity folderEntity) {
        return Completable.create(emitter -> saveFolderInternal(folderEntity, emitter));
    }

    /**
     * Completion is signalled only after dao.upsert returns; a thrown exception is logged and sent
     * instead.
     */
    private void saveFolderInternal(FolderEntity entity, CompletableEmitter emitter) throws Exception {
        try {
            dao.upsert(entity);
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    private void subscribeFolder(String folderId, FlowableEmitter<FolderEntity> emitter) throws Exception {
        // Each change re-runs findById; a missing folder completes the stream, a failure errors it.
        final ContentObserver cursorObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                try {
                    Pair<FolderEntity, Uri> p1 = dao.findById(folderId);
                    if (p1.first == null) {
                        emitter.onComplete();
                    } else {
                        emitValue(emitter, p1.first);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                    // After cancellation the error is only logged, not sent.
                    if (!emitter.isCancelled()) {
                        emitter.onError(e);
                    }
                }
            }
        };
        // Unlike the callback, this first lookup is not wrapped in try; an exception thrown here
        // leaves subscribe and Flowable.create passes it to the subscriber as an error, before any
        // observer is registered.
        Pair<FolderEntity, Uri> p = dao.findById(folderId);
        context.getContentResolver().registerContentObserver(p.second, true, cursorObserver);
        emitter.setCancellable(() -> unregisterObserver(cursorObserver));
        emitValue(emitter, p.first);
    }

    /**
     * An exception from findById is not caught here; Maybe.create turns it into onError.
     */
    private void loadFolder(String folderId, MaybeEmitter<FolderEntity> emitter) throws Exception {
        FolderEntity f =  dao.findById(folderId).first;
        if (f == null) { // no entity found: complete empty
            emitter.onComplete();
        } else {
            emitter.onSuccess(f);
        }
    }

    private void unregisterObserver(ContentObserver cursorObserver) throws Exception {
        context.getContentResolver().unregisterContentObserver(cursorObserver);
    }

}
