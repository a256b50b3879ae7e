package app.data.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.util.Pair;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.alerts.dao.FolderDao;
import app.db.table.FolderTable;
import app.logging.AppLogger;

import k.a.b;
import k.a.c;
import k.a.d;
import k.a.j_2;
import k.a.l_2;
import k.a.q;
import k.a.r;

public class FolderObserver extends ObserverBase<FolderDao, FolderTable> {

    public FolderObserver(Context context, FolderDao dao) {
        super(context, dao);
    }

    public j_2<FolderEntity> observeFolder(String folderId) {
        return j_2.create(emitter -> subscribeFolder(folderId, emitter), b.BUFFER);
    }

    /**
     * Completes without a value when no folder has this id.
     */
    public q<FolderEntity> getFolder(String folderId) {
        return q.g(emitter -> loadFolder(folderId, emitter));
    }

    public c saveFolder(FolderEntity folderEntity) {
        return c.p(emitter -> saveFolderInternal(folderEntity, emitter));
    }

    private void saveFolderInternal(FolderEntity entity, d emitter) throws Exception {
        try {
            dao.upsert(entity);
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    private void subscribeFolder(String folderId, l_2<FolderEntity> emitter) throws Exception {
        // Each change re-runs findById and emits whatever p1.first holds, with no null check here.
        final ContentObserver cursorObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Pair<FolderEntity, Uri> p1 = dao.findById(folderId);
                emitValue(emitter, p1.first);
            }
        };
        // There is no try/catch, so a failure in findById or in registering leaves this method as
        // a thrown exception. The observed URI comes from p.second.
        Pair<FolderEntity, Uri> p = dao.findById(folderId);
        context.getContentResolver().registerContentObserver(p.second, true, cursorObserver);
        // This lambda is the only place this observer is unregistered.
        emitter.a(() -> unregisterObserver(cursorObserver));
        emitValue(emitter, p.first);
    }

    private void loadFolder(String folderId, r<FolderEntity> emitter) throws Exception {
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
