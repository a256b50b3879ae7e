package app.alert.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailsSortOrderEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import java.util.Date;
import java.util.List;

import app.mail.counters.MailBoxCounters;
import k.a.c;
import k.a.j_2;
import k.a.q;

public interface MailCache {

    /**
     * Every method here returns a non-null value; writes return c instead of void.
     */
    @NonNull
    q<MailEntity> observeMailById(@NonNull String mailId);

    @NonNull
    c deleteMailById(@NonNull String mailId);

    /**
     * sortOrder carries no annotation, unlike boxType.
     */
    @NonNull
    j_2<List<MailEntity>> observeMailsByBox(@NonNull BoxType boxType, MailsSortOrderEntity sortOrder);

    /**
     * skipListing is the only nullable argument in this interface.
     */
    @NonNull
    c deleteMailsBefore(@NonNull BoxType boxType, @Nullable Date skipListing);

    @NonNull
    c insertMail(@NonNull MailEntity mail);

    @NonNull
    c insertMailbox(@NonNull MailBoxCounters mailbox);

    @NonNull
    j_2<MailBoxCounters> observeMailbox();

    @NonNull
    c moveMail(@NonNull BoxType boxType, @NonNull MailEntity mail);

    @NonNull
    c moveMails(@NonNull BoxType boxType, @NonNull List<MailEntity> mail);
}
