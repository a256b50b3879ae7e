/*
 * Implements MailCache by routing mail reads and writes to a MailObserver and keeping the unread
 * inbox counter in a per-account preference store. The store is opened in the constructor from the
 * session's server and user email, so the session must already hold token data and a user.
 * Box-specific calls switch on BoxType over INBOX, SENT, DRAFT and TRASH. The deprecated counter
 * methods wrap the preference store in Rx: observeMailbox registers a change listener per
 * subscription and removes it on cancel, while insertMailbox writes the count and completes.
 */
package app.alerts.repository;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailsSortOrderEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.alert.store.MailCache;
import app.data.observer.MailObserver;
import app.mail.counters.MailBoxCounters;
import app.session.UserSession;
import app.session.prefs.AppPreferences;
import app.settings.secure.SecurePreferencesFactory;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public class MailDao implements MailCache {

    public MailObserver store;
    public AppPreferences counters;

    public MailDao(
            MailObserver store,
            SecurePreferencesFactory preferenceFactory,
            UserSession session
    ) {
        this.store = store;
        // The counter store is opened once here, keyed by the session's server and the user's
        // email, and is reused for the object's lifetime.
        counters = preferenceFactory.createFileStore(session.getTokenData().getServer(), session.getUser().getEmail());
    }

    @NonNull
    @Override
    public io.reactivex.Maybe<MailEntity> observeMailById(@NonNull String mailId) {
        return store.getMail(mailId);
    }

    @NonNull
    @Override
    public Flowable<List<MailEntity>> observeMailsByBox(@NonNull BoxType boxType, MailsSortOrderEntity sortOrder) {
        // Each supported box maps to its own observer stream, and the sort order is passed through
        // unchanged.
        switch (boxType) {
            case INBOX:
                return store.observeInboxMails(sortOrder);
            case SENT:
                return store.observeSentMails(sortOrder);
            case DRAFT:
                return store.observeDraftMails(sortOrder);
            case TRASH:
                return store.observeTrashMails(sortOrder);
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public Completable insertMail(@NonNull MailEntity mailObj) {
        return store.saveMail(mailObj);
    }

    @NonNull
    @Override
    public Completable deleteMailById(@NonNull String mailId) {
        return store.deleteMail(mailId);
    }

    @Override
    @Deprecated
    @NonNull
    public Flowable<MailBoxCounters> observeMailbox() {
        // BUFFER keeps every counter update when the subscriber is slow. Each subscription runs
        // observeCounters and so registers its own listener.
        return Flowable.create(
                this::observeCounters,
                BackpressureStrategy.BUFFER
        );
    }

    @NonNull
    @Override
    @Deprecated
    public Completable insertMailbox(@NonNull MailBoxCounters mailbox) {
        return Completable.create(emitter -> writeCounters(mailbox, emitter));
    }

    @NonNull
    @Override
    public Completable moveMail(@NonNull BoxType boxType, @NonNull MailEntity mail) {
        // Wraps the single mail in a one-element list, so the box switch exists only in moveMails.
        return moveMails(boxType, Collections.singletonList(mail));
    }

    @NonNull
    @Override
    public Completable moveMails(@NonNull BoxType boxType, @NonNull List<MailEntity> mails) {
        switch (boxType) {
            case INBOX:
                return store.saveInboxMails(mails);
            case SENT:
                return store.saveSentMails(mails);
            case DRAFT:
                return store.saveDraftMails(mails);
            case TRASH:
                return store.saveTrashMails(mails);
            default:
                // Box types outside the four handled cases fail immediately, with the enum name in
                // the message.
                throw new IllegalStateException("BoxType " + boxType.name() + " is not supported");
        }
    }

    @NonNull
    @Override
    public Completable deleteMailsBefore(@NonNull BoxType boxType, Date date) {
        switch (boxType) {
            case INBOX:
                // A null date clears the whole box. Otherwise the box's ...Before call is used
                // with the given date.
                return date == null ? store.clearInbox() : store.deleteInboxBefore(date);
            case SENT:
                return date == null ? store.clearSent() : store.deleteSentBefore(date);
            case DRAFT:
                return date == null ? store.clearDrafts() : store.deleteDraftsBefore(date);
            case TRASH:
                return date == null ? store.clearTrash() : store.deleteTrashBefore(date);
            default:
                throw new IllegalStateException("BoxType " + boxType.name() + " is not supported");
        }
    }

    /**
     * Registers the listener before emitting the first value, so a change arriving between the two
     * steps is still delivered. The listener is removed when the subscriber cancels.
     */
    private void observeCounters(FlowableEmitter<MailBoxCounters> emitter) throws Exception {
        final SharedPreferences.OnSharedPreferenceChangeListener listener =
                (sharedPrefs, key) -> onCountersChanged(emitter, sharedPrefs, key);
        counters.registerListener(listener);
        emitter.onNext(new MailBoxCounters(counters.getUnreadInboxCount()));
        emitter.setCancellable(() -> unregisterListener(listener));
    }

    private void onCountersChanged(
            FlowableEmitter<MailBoxCounters> emitter,
            SharedPreferences sharedPreferences,
            String key
    ) {
        // Other preference keys in the same store are ignored; only this key triggers a re-read of
        // the unread count.
        if (TextUtils.equals(key, "KEY_MAIL_BOX_COUNTERS")) {
            emitter.onNext(new MailBoxCounters(counters.getUnreadInboxCount()));
        }
    }

    private void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) throws Exception {
        counters.unregisterListener(listener);
    }

    private void writeCounters(
            MailBoxCounters mailbox, CompletableEmitter emitter
    ) throws Exception {
        // Only the unread inbox count is persisted; it is written with setUnreadInboxCount and read back
        // with getUnreadInboxCount.
        counters.setUnreadInboxCount(mailbox.getUnreadInbox());
        // Completes only after the setter returns. An exception thrown by the setter propagates
        // out of the Completable.create callback and reaches the subscriber as an error.
        emitter.onComplete();
    }
}
