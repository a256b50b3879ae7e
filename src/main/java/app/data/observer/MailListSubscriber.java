/*
 * Sets up one live mail-list stream per subscription. It queries the list for a URI and sort
 * order, registers a MailListChangeObserver on that URI so later changes re-query, and sends the
 * first list. Handler, context and dao are borrowed from the owning MailObserver.
 */
package app.data.observer;

import android.database.ContentObserver;
import android.net.Uri;

import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailsSortOrderEntity;

import app.logging.AppLogger;

import java.util.List;

import io.reactivex.FlowableEmitter;

public class MailListSubscriber implements io.reactivex.FlowableOnSubscribe<List<MailEntity>> {

    public final MailObserver mailObserver;
    public final Uri uri;
    public final MailsSortOrderEntity order;

    public MailListSubscriber(MailObserver mailObserver, Uri uri, MailsSortOrderEntity order) {
        this.mailObserver = mailObserver;
        this.uri = uri;
        this.order = order;
    }

    @Override
    public void subscribe(FlowableEmitter<List<MailEntity>> emitter) {
        ContentObserver cursorObserver = new MailListChangeObserver(this, mailObserver.handler, emitter);
        try {
            List<MailEntity> list = mailObserver.dao.queryMails(uri, order);
            // True also reports changes on URIs below uri.
            mailObserver.context.getContentResolver().registerContentObserver(uri, true, cursorObserver);
            // Removal is handed to emitter.setCancellable before the first list is sent.
            emitter.setCancellable(() -> unregisterObserver(cursorObserver));
            emitter.onNext(list);

        } catch (Exception e) {
            // If the query or the registration throws, no cancellable is set and the stream ends
            // with the error.
            AppLogger.logException(e);
            emitter.onError(e);
        }

    }

    private void unregisterObserver(ContentObserver observer) throws Exception {
        mailObserver.context.getContentResolver().unregisterContentObserver(observer);
    }
}
