/*
 * Holds the shared actions for the mail detail screens and registers a visibility filter for all
 * nine of them. Each subclass only chooses which of these items its createMenuItems lists, and in
 * what order. The UserSession given to the constructor feeds the session-based filters and the
 * server API version used for tracking.
 */
package app.ui.menu.mail;

import com.garrito.kiteworks.R;

import api.core.request.params.ApiVersion;

import app.filter.message.ApiVersionFilter;
import app.filter.message.AttachedMessageFilter;
import app.filter.message.FlaggedMessageFilter;
import app.filter.message.HiddenMessageFilter;
import app.filter.message.MessageWithBodyFilter;
import app.filter.message.VisibleMessageFilter;
import app.menu.sheet.MenuVisibilityRegistry;
import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;

public abstract class MailDetailsMenu extends MenuVisibilityRegistry<MailMessage> {

    public static final QueueItem forwardAction =
            new QueueItem(384, R.drawable.ic_mail_forward, R.string.mailDetails_actionForward);

    public static final QueueItem markReadAction =
            new QueueItem(385, R.drawable.ic_mail_mark_as_read, R.string.mailDetails_actionMarkAsRead);

    public static final QueueItem markUnreadAction =
            new QueueItem(386, R.drawable.ic_mail_mark_as_unread, R.string.mailDetails_actionMarkAsUnread);

    /**
     * The fourth argument gives this item and permanentlyDeleteAction the delete text color, while
     * the other items use the three-argument constructor.
     */
    public static final QueueItem deleteAction =
            new QueueItem(1, R.drawable.ic_delete, R.string.mailDetails_actionDelete, R.color.bottom_sheet_delete_item_text_color);

    public static final QueueItem withdrawAllAction =
            new QueueItem(387, R.drawable.ic_send_files_withdraw, R.string.mailDetails_actionWithdrawAll);

    public static final QueueItem permanentlyDeleteAction =
            new QueueItem(388, R.drawable.ic_delete, R.string.mailDetails_actionPermanentlyDelete, R.color.bottom_sheet_delete_item_text_color);

    /**
     * Shares id 389 with MailMenu.saveToFolderAction, and withdrawAllAction shares id 387 with
     * MailMenu.withdrawAction.
     */
    public static final QueueItem saveAllAction =
            new QueueItem(389, R.drawable.ic_mail_save_to_kw, R.string.mailDetails_actionSaveAll);

    public static final QueueItem restoreAction =
            new QueueItem(390, R.drawable.ic_mail_reply, R.string.mailDetails_actionRestore);

    public static final QueueItem trackAction =
            new QueueItem(403, R.drawable.ic_mail_track, R.string.mailDetails_actionTrack);

    public MailDetailsMenu(final UserSession session) {
        register(forwardAction, new VisibleMessageFilter(session));
        register(markReadAction, new HiddenMessageFilter());
        register(markUnreadAction, new FlaggedMessageFilter());
        // deleteAction, permanentlyDeleteAction and restoreAction all share the Active singleton
        // instead of a message filter.
        register(deleteAction, VisibilityResolver.Active.getInstance());
        register(withdrawAllAction, new MessageWithBodyFilter());
        register(permanentlyDeleteAction, VisibilityResolver.Active.getInstance());
        register(saveAllAction, new AttachedMessageFilter(session));
        register(restoreAction, VisibilityResolver.Active.getInstance());
        // The server API version is read from the session once, at construction, and converted
        // with ApiVersion.from; the track filter is built from that value.
        register(trackAction, new ApiVersionFilter(ApiVersion.from(session.getServerApiVersion())));
    }
}
