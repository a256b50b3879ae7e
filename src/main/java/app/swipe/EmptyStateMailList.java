/*
 * Mail list adapter for one box type that registers a MailListAdapter for the rows. It replaces
 * the empty-state texts that callers pass with ones chosen from the connection state and the box.
 * Offline wins over the box type; online, each of the four handled boxes gets its own title and
 * message.
 */
package app.swipe;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.platform.NetworkMonitor;
import app.selection.diff.ItemDiffCallback;
import app.selection.diff.SelectableDiffCallback;
import adapter.list.ItemListAdapter;

/**
 * Custom ItemListAdapter that shows a list of mails and shows empty state of the list depending on the type of box and
 * type of connectivity
 */
public class EmptyStateMailList extends ItemListAdapter {
    public final BoxType boxType;

    public EmptyStateMailList(Context context, BoxType boxType, MailClickListener clickListener, SwipeBackgroundItem listener) {
        super(context);

        this.boxType = boxType;

        // 1001 is the view type given to MailListAdapter, and the same box type and listeners are
        // handed on to it.
        registerFactory(new MailListAdapter(1001, boxType, clickListener, listener));
    }

    @Override
    public ItemDiffCallback createDiffCallback() {
        return new SelectableDiffCallback();
    }

    @Override
    public void showEmptyState(@DrawableRes int icon, @StringRes int title, @StringRes int emptyStateMessage, @ColorRes int titleColor, @StringRes int action) {

        if (connectionState == NetworkMonitor.NetworkType.OFFLINE) {
            title = R.string.emptyState_mailsOffline;
            // Offline, the message is replaced by -1, the same value passed for the action below,
            // whatever the box.
            emptyStateMessage = -1;
        } else {
            // Box types other than these four keep the caller's title and message; a null boxType
            // would throw NullPointerException here.
            switch (boxType) {
                case INBOX:
                    title = R.string.emptyState_receivedMails_title;
                    emptyStateMessage = R.string.emptyState_receivedMails_message;
                    break;
                case DRAFT:
                    title = R.string.emptyState_draftsMails_title;
                    emptyStateMessage = R.string.emptyState_draftsMails_message;
                    break;
                case SENT:
                    title = R.string.emptyState_sentMails_title;
                    emptyStateMessage = R.string.emptyState_sentMails_message;
                    break;
                case TRASH:
                    title = R.string.emptyState_trashMails_title;
                    emptyStateMessage = R.string.emptyState_trashMails_message;
                    break;
            }
        }



        // Only icon and titleColor pass through from the caller, and the action is always replaced
        // by -1.
        super.showEmptyState(icon, title, emptyStateMessage, titleColor, -1);
    }

}
