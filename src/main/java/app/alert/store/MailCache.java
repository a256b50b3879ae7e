/*
 * Declares reactive mail storage in which each call returns an RxJava type. Maybe returns one mail
 * by id, and Flowable returns a box listing ordered by a MailsSortOrderEntity or the mailbox
 * counters. Completable covers inserts, deletes and moves between boxes, with mails grouped by
 * BoxType throughout.
 */
package app.alert.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailsSortOrderEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import java.util.Date;
import java.util.List;

import app.mail.counters.MailBoxCounters;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

public interface MailCache {

    /**
     * Every method here returns a non-null value; writes return Completable instead of void.
     */
    @NonNull
    Maybe<MailEntity> observeMailById(@NonNull String mailId);

    @NonNull
    Completable deleteMailById(@NonNull String mailId);

    @NonNull
    Flowable<List<MailEntity>> observeMailsByBox(@NonNull BoxType boxType, MailsSortOrderEntity sortOrder);

    /**
     * skipListing is the one argument here allowed to be null.
     */
    @NonNull
    Completable deleteMailsBefore(@NonNull BoxType boxType, @Nullable Date skipListing);

    @NonNull
    Completable insertMail(@NonNull MailEntity mail);

    @NonNull
    Completable insertMailbox(@NonNull MailBoxCounters mailbox);

    @NonNull
    Flowable<MailBoxCounters> observeMailbox();

    @NonNull
    Completable moveMail(@NonNull BoxType boxType, @NonNull MailEntity mail);

    @NonNull
    Completable moveMails(@NonNull BoxType boxType, @NonNull List<MailEntity> mail);
}
