/*
 * Re-queries a mail list each time the watched content changes and pushes the whole fresh list to
 * the stream. The query uses the subscriber's own URI and sort order rather than the URI passed to
 * onChange, and a failing query is logged and ends the stream with an error.
 */
package app.data.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.garrito.kiteworks.domain.entity.MailEntity;

import app.logging.AppLogger;

import java.util.List;

import io.reactivex.FlowableEmitter;

public class MailListChangeObserver extends ContentObserver {

    public final MailListSubscriber subscriber;
    public final FlowableEmitter emitter;

    public MailListChangeObserver(MailListSubscriber subscriber, Handler handler, FlowableEmitter emitter) {
        super(handler);
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        AppLogger.info("MailsRXDao: changes found for uri " + subscriber.uri);
        try {
            List<MailEntity> list = subscriber.mailObserver.dao.queryMails(subscriber.uri, subscriber.order);
            emitter.onNext(list);
        } catch (Exception e) {
            AppLogger.logException(e);
            emitter.onError(e);
        }
    }
}
