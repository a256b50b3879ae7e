/*
 * Defines the four actions shown for a mail message in a list menu and pairs each with its own
 * message filter. Three of the filters take the UserSession passed in, while SentBoxFilter needs
 * none. createMenuItems returns a fresh list in save, open-in, withdraw, send order.
 */
package app.ui.menu.mail;

import com.garrito.kiteworks.R;

import app.filter.message.ActionableMessageFilter;
import app.filter.message.LabeledMessageFilter;
import app.filter.message.LiveMessageFilter;
import app.filter.message.SentBoxFilter;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;

import java.util.ArrayList;

public class MailMenu extends MenuVisibilityRegistry<MailMessage> {

    /**
     * Id 389 is also used by MailDetailsMenu.saveAllAction, so code that matches on the id alone
     * cannot tell the two apart.
     */
    public static final QueueItem saveToFolderAction =
            new QueueItem(389, R.drawable.ic_mail_save_to_kw, R.string.mailDetails_save_to_folder);

    public static final QueueItem openInAction =
            new QueueItem(400, R.drawable.ic_action_open_in_normal, R.string.mailDetails_open_in);

    public static final QueueItem withdrawAction =
            new QueueItem(387, R.drawable.ic_send_files_withdraw, R.string.mailDetails_withdraw);

    public static final QueueItem sendAction =
            new QueueItem(401, R.drawable.ic_action_send_file_normal, R.string.mailDetails_send);

    /**
     * Each MailMenu builds its own filter instances from the session given here.
     */
    public MailMenu(final UserSession session) {
        register(saveToFolderAction, new ActionableMessageFilter(session));
        register(openInAction, new LabeledMessageFilter(session));
        register(withdrawAction, new SentBoxFilter());
        register(sendAction, new LiveMessageFilter(session));
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        final ArrayList<QueueItem> res = new ArrayList<>();
        res.add(saveToFolderAction);
        res.add(openInAction);
        res.add(withdrawAction);
        res.add(sendAction);
        return res;
    }
}
