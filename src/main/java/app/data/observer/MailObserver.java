/*
 * Exposes the four mail boxes (inbox, sent, drafts and trash, each a content URI built from a
 * "mails/..." path) as RxJava sources over MailDao. Deletes and inserts are Completables, a single
 * read is a Maybe, and each box can be watched as a Flowable of its whole list through
 * MailListSubscriber. Every operation runs only when subscribed, and a DAO failure is logged and
 * passed to the subscriber.
 */
package app.data.observer;

import android.content.Context;
import android.net.Uri;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailsSortOrderEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.alerts.dao.MailDao;
import app.db.table.MailTable;
import app.logging.AppLogger;
import app.android.provider.MailUriBuilder;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

public class MailObserver extends ObserverBase<MailDao, MailTable> {

    public MailObserver(Context context, MailDao dao) {
        super(context, dao);
    }

    /**
     * Deletes inbox rows whose time column is below the date in epoch milliseconds; a date of 1000
     * ms gives whereArgs {"1000"}, so a row with time 999 goes and one with time 1000 stays.
     */
    public Completable deleteInboxBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/inbox");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    /**
     * Same strict time filter as deleteInboxBefore, applied to the sent box.
     */
    public Completable deleteSentBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/sent");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    /**
     * Same strict time filter, applied to the trash box.
     */
    public Completable deleteTrashBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/trash");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    /**
     * Same strict time filter, applied to the drafts box.
     */
    public Completable deleteDraftsBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/drafts");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    /**
     * Null where and whereArgs pass no row filter to dao.delete.
     */
    public Completable clearTrash() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/trash");
        return deleteMailsMatching(contentUri, null, null);
    }

    public Completable clearDrafts() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/drafts");
        return deleteMailsMatching(contentUri, null, null);
    }

    public Completable clearInbox() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/inbox");
        return deleteMailsMatching(contentUri, null, null);
    }

    public Completable clearSent() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/sent");
        return deleteMailsMatching(contentUri, null, null);
    }

    /**
     * The mail is written to all four boxes via saveMailToBoxes, not only to its current box.
     */
    public Completable saveMail(MailEntity mailEntity) {
        return Completable.create(emitter -> saveMailToBoxes(mailEntity, emitter));
    }

    public Completable saveSentMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/sent"), mails);
    }

    public Completable saveInboxMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/inbox"), mails);
    }

    public Completable saveDraftMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/drafts"), mails);
    }

    public Completable saveTrashMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/trash"), mails);
    }

    /**
     * Bulk insert through dao.insertAll into the given box; nothing happens until the Completable
     * is subscribed.
     */
    public final Completable saveMailsToUri(Uri uri, List<MailEntity> mails) {
        return Completable.create(emitter -> insertMails(uri, mails, emitter));
    }

    public Maybe<MailEntity> getMail(String mailId) {
        return Maybe.create(emitter -> loadMail(mailId, emitter));
    }

    public Flowable<List<MailEntity>> observeSentMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/sent"), order);
    }

    public Flowable<List<MailEntity>> observeInboxMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/inbox"), order);
    }

    public Flowable<List<MailEntity>> observeDraftMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/drafts"), order);
    }

    public Flowable<List<MailEntity>> observeTrashMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/trash"), order);
    }

    private void insertMails(Uri uri, List<MailEntity> mails, CompletableEmitter emitter) throws Exception {
        try {
            dao.insertAll(uri, mails);
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    /**
     * A null entity from findById completes the Maybe empty instead of emitting.
     */
    private void loadMail(String mailId, MaybeEmitter<MailEntity> emitter) throws Exception {
        try {
            MailEntity mail = dao.findById(mailId).first;
            if (mail != null) {
                emitter.onSuccess(mail);
            } else {
                emitter.onComplete();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    /**
     * Every subscription runs MailListSubscriber.subscribe again, so each subscriber gets its own
     * query and its own registered observer.
     */
    public final Flowable<List<MailEntity>> observeMails(Uri uri, MailsSortOrderEntity order) {
        MailListSubscriber mailListSubscriber = new MailListSubscriber(this, uri, order);
        return Flowable.create(mailListSubscriber, BackpressureStrategy.BUFFER);
    }

    private void saveMailToBoxes(MailEntity mailEntity, CompletableEmitter emitter) throws Exception {
        try {
            String[] contentUris = new String[]{"mails/inbox", "mails/sent", "mails/drafts", "mails/trash"};
            // Walks the boxes in order inbox, sent, drafts, trash, setting the entity's box type
            // before each dao.updateMail call; since setBoxType changes the caller's object, it
            // ends holding TRASH. A failure part way stops the loop and leaves earlier boxes
            // already updated.
            for (String boxUri : Arrays.asList(contentUris)) {
                Uri uri = MailUriBuilder.buildContentUri(boxUri);
                BoxType boxType = boxTypeOf(boxUri);
                // Each of the four paths maps to a box type, so this check skips none of them; it
                // guards only strings boxTypeOf does not know.
                if (boxType != null) {
                    mailEntity.setBoxType(boxType);
                    dao.updateMail(uri, mailEntity);
                }
            }
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    /**
     * Maps exactly the four box paths to BoxType and returns null for anything else, e.g. "mails"
     * or "mails/inbox/1".
     */
    public final BoxType boxTypeOf(String boxUri) {
        switch (boxUri) {
            case "mails/drafts":
                return BoxType.DRAFT;
            case "mails/sent":
                return BoxType.SENT;
            case "mails/inbox":
                return BoxType.INBOX;
            case "mails/trash":
                return BoxType.TRASH;
            default:
                return null;
        }
    }

    /**
     * Shared by every delete and clear method; the URI, filter and arguments are captured and used
     * only on subscription.
     */
    public final Completable deleteMailsMatching(final Uri uri, final String where, final String[] whereArgs) {
        return Completable.create(emitter -> deleteMailsWhere(uri, where, whereArgs, emitter));
    }

    private void deleteMailsWhere(Uri uri, String where, String[] whereArgs, CompletableEmitter emitter) throws Exception {
        try {
            dao.delete(uri, where, whereArgs);
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    /**
     * Removes rows with this mail_id from each of the four boxes in turn; an exception stops the
     * loop, so deletions already done stay done.
     */
    public Completable deleteMail(String mailId) {
        return Completable.create(emitter -> {
            try {
                List<String> boxes = Arrays.asList("mails/inbox", "mails/sent", "mails/drafts", "mails/trash");
                for (String boxUri : boxes) {
                    Uri uri = MailUriBuilder.buildContentUri(boxUri);
                    dao.delete(uri, "mail_id=?", new String[] { mailId });
                }
                emitter.onComplete();
            } catch (Exception e) {
                AppLogger.logException(e);
                emitter.onError(e);
            }
        });
    }

}
