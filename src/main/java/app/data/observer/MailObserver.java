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

import k.a.b;
import k.a.c;
import k.a.d;
import k.a.j_2;
import k.a.q;
import k.a.r;

public class MailObserver extends ObserverBase<MailDao, MailTable> {

    public MailObserver(Context context, MailDao dao) {
        super(context, dao);
    }

    /**
     * Deletes inbox rows whose time is strictly below the date in epoch milliseconds. For example,
     * a Date of 1000 ms gives whereArgs {"1000"}, and a row with time 1000 is kept.
     */
    public c deleteInboxBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/inbox");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    public c deleteSentBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/sent");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    public c deleteTrashBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/trash");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    public c deleteDraftsBefore(Date date) {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/drafts");
        String where = "time<?";
        String[] whereArgs = new String[] {
                String.valueOf(date.getTime())
        };
        return deleteMailsMatching(contentUri, where, whereArgs);
    }

    /**
     * Passes null where and whereArgs, so no row filter comes from this class, unlike the dated
     * deletes.
     */
    public c clearTrash() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/trash");
        return deleteMailsMatching(contentUri, null, null);
    }

    public c clearDrafts() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/drafts");
        return deleteMailsMatching(contentUri, null, null);
    }

    public c clearInbox() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/inbox");
        return deleteMailsMatching(contentUri, null, null);
    }

    public c clearSent() {
        Uri contentUri = MailUriBuilder.buildContentUri("mails/sent");
        return deleteMailsMatching(contentUri, null, null);
    }

    public c saveMail(MailEntity mailEntity) {
        return c.p(emitter -> saveMailToBoxes(mailEntity, emitter));
    }

    public c saveSentMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/sent"), mails);
    }

    public c saveInboxMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/inbox"), mails);
    }

    public c saveDraftMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/drafts"), mails);
    }

    public c saveTrashMails(List<MailEntity> mails) {
        return saveMailsToUri(MailUriBuilder.buildContentUri("mails/trash"), mails);
    }

    /**
     * Every mail in the list goes to the one box URI given. Each box-specific save only picks the
     * URI.
     */
    public final c saveMailsToUri(Uri uri, List<MailEntity> mails) {
        return c.p(emitter -> insertMails(uri, mails, emitter));
    }

    public q<MailEntity> getMail(String mailId) {
        return q.g(emitter -> loadMail(mailId, emitter));
    }

    public j_2<List<MailEntity>> observeSentMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/sent"), order);
    }

    public j_2<List<MailEntity>> observeInboxMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/inbox"), order);
    }

    public j_2<List<MailEntity>> observeDraftMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/drafts"), order);
    }

    public j_2<List<MailEntity>> observeTrashMails(MailsSortOrderEntity order) {
        return observeMails(MailUriBuilder.buildContentUri("mails/trash"), order);
    }

    private void insertMails(Uri uri, List<MailEntity> mails, d emitter) throws Exception {
        try {
            dao.insertAll(uri, mails);
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    /**
     * A missing mail completes empty rather than failing.
     */
    private void loadMail(String mailId, r<MailEntity> emitter) throws Exception {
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

    public final j_2<List<MailEntity>> observeMails(Uri uri, MailsSortOrderEntity order) {
        MailListSubscriber mailListSubscriber = new MailListSubscriber(this, uri, order);
        return j_2.create(mailListSubscriber, b.BUFFER);
    }

    /**
     * Writes the same entity into all four boxes in the order listed, setting its box type before
     * each update. The passed entity is changed, and after the loop its box type is TRASH. A
     * failure in one box stops the loop, so later boxes are not updated.
     */
    private void saveMailToBoxes(MailEntity mailEntity, d emitter) throws Exception {
        try {
            String[] contentUris = new String[]{"mails/inbox", "mails/sent", "mails/drafts", "mails/trash"};
            for (String boxUri : Arrays.asList(contentUris)) {
                Uri uri = MailUriBuilder.buildContentUri(boxUri);
                BoxType boxType = boxTypeOf(boxUri);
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
     * Accepts only the four box paths, and any other string gives null. saveMailToBoxes relies on
     * this to skip unknown paths.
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

    public final c deleteMailsMatching(final Uri uri, final String where, final String[] whereArgs) {
        return c.p(emitter -> deleteMailsWhere(uri, where, whereArgs, emitter));
    }

    private void deleteMailsWhere(Uri uri, String where, String[] whereArgs, d emitter) throws Exception {
        try {
            dao.delete2(uri, where, whereArgs);
            emitter.onComplete();
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }

    /**
     * The mail's box is not known, so the delete by mail_id runs against all four boxes. If one
     * throws, the remaining boxes are not touched and the error is reported.
     */
    public c deleteMail(String mailId) {
        return c.p(emitter -> {
            try {
                List<String> boxes = Arrays.asList("mails/inbox", "mails/sent", "mails/drafts", "mails/trash");
                for (String boxUri : boxes) {
                    Uri uri = MailUriBuilder.buildContentUri(boxUri);
                    dao.delete2(uri, "mail_id=?", new String[] { mailId });
                }
                emitter.onComplete();
            } catch (Exception e) {
                AppLogger.logException(e);
                emitter.onError(e);
            }
        });
    }

}
