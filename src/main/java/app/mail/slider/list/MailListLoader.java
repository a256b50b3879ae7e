/*
 * Loads the messages of one mailbox kind in two ways. createDataSource observes the whole list,
 * stamps the box type on every message and its attachments, and records the created date of the
 * last message. createPageSource fetches 20 more mails, using that recorded date as the cursor,
 * and moves the cursor forward. The shared lastMailDate links the two sources, so pages continue
 * from whatever either source saw last. boxType is read when a source is built, so setBoxType has
 * to be called first.
 */
package app.mail.slider.list;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.analytics2.AnalyticsTracker;
import app.mail.service.MailService;
import app.mail.ui.MailListPresenter;
import app.mapper.MailMapper;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.platform.NetworkMonitor;
import app.ui.snackbar.SnackbarMessage;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;

public class MailListLoader extends MailListPresenter implements NetworkMonitor.NetworkListener {

    @Nullable
    public Date lastMailDate;
    public BoxType boxType;

    public MailListLoader(MailService service, MailMapper repository, NetworkMonitor navigator, AnalyticsTracker executor) {
        super(service, repository, navigator, executor);
    }

    @Override
    public void openMail(MailMessage mail) {
        // When offline, a snackbar asking the user to check the connection is posted and no
        // refresh is attempted.
        if (stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            postResult(new SnackbarMessage(R.string.notification_check_your_internet_connection, 1));
        } else {
            // Refreshes the single message by its key on the io scheduler. The result is dropped
            // and only completion is tracked.
            getRxTransformers().addCompletable(mailStore.refreshMail(mail.getMessageKey())
                    .compose(getRxTransformers().applySingleSchedulers(io.reactivex.schedulers.Schedulers.io()))
                    .ignoreElement());
        }
    }

    @Override
    public Flowable<List<MailMessage>> createDataSource() {
        return mailStore
                .observeMails(boxType)
                .map(session::toInputList)
                .doOnNext(this::applyBoxType)
                .doOnNext(this::updateLastMailDate);
    }

    @Override
    public Observable<List<MailMessage>> createPageSource(int page) {
        return mailStore
                .loadMails(boxType, lastMailDate, 20)
                .map(session::toInputList)
                .doOnSuccess(this::updateLastMailDate)
                .toObservable();
    }

    public final void updateLastMailDate(List<MailMessage> entities) {
        // The cursor takes the created date of the last element, so three mails give the third
        // one's date. An empty list leaves the cursor untouched rather than resetting it.
        if (!entities.isEmpty()) lastMailDate = entities.get(entities.size() - 1).getCreatedDate();
    }

    /**
     * Mutates the messages in place. Messages with no attachment list are skipped, so there is no
     * null iteration.
     */
    public final void applyBoxType(List<MailMessage> entities) {
        for (MailMessage entity : entities) {
            entity.setBox(boxType);
            if (entity.getAttachments() == null) {
                continue;
            }
            for (MailAttachment attachment : entity.getAttachments()) {
                attachment.setBoxType(boxType);
            }
        }
    }

    public void setBoxType(BoxType boxType) {
        this.boxType = boxType;
    }

    @Override
    public boolean isLoading() {
        return lastMailDate == null;
    }
}
