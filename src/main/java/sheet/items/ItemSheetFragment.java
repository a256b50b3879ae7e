/*
 * Three factories for a mail message sheet that differ only in which menu, built with the user
 * session, decides the visible entries: newOptionsSheet uses MailReadMenu, newChoiceSheet uses
 * MailSentMenu and newPickerSheet uses MailTrashMenu. Each stores the resolved list and the
 * message in the arguments and shows them through ItemsListWrapper. None of them sets auto-expand.
 */
package sheet.items;

import app.menu.sheet.BaseBottomSheetFragment;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;
import app.ui.menu.mail.MailReadMenu;
import app.ui.menu.mail.MailSentMenu;
import app.ui.menu.mail.MailTrashMenu;

import java.util.List;

public class ItemSheetFragment extends BaseBottomSheetFragment<ItemsListWrapper, MailMessage> {
    public static BaseBottomSheetFragment newOptionsSheet(MailMessage mailMessage, UserSession userSession) {
        // Each call makes a new fragment and a new menu, so no sheets share them.
        BaseBottomSheetFragment fragment = new ItemSheetFragment();
        MailReadMenu menuItemsBuilder = new MailReadMenu(userSession);
        List<QueueItem> visibleItemsFor = menuItemsBuilder.getVisibleItemsFor(mailMessage);
        // createArguments is the inherited static helper that the other sheets call by class name.
        fragment.setArguments(createArguments(visibleItemsFor, mailMessage));
        return fragment;
    }

    public static BaseBottomSheetFragment newChoiceSheet(MailMessage mailMessage, UserSession userSession) {
        BaseBottomSheetFragment fragment = new ItemSheetFragment();
        MailSentMenu menu = new MailSentMenu(userSession);
        List<QueueItem> items = menu.getVisibleItemsFor(mailMessage);
        fragment.setArguments(createArguments(items, mailMessage));
        return fragment;
    }

    public static BaseBottomSheetFragment newPickerSheet(MailMessage mailMessage, UserSession userSession) {
        BaseBottomSheetFragment fragment = new ItemSheetFragment();
        MailTrashMenu menu = new MailTrashMenu(userSession);
        List<QueueItem> visibleItemsFor = menu.getVisibleItemsFor(mailMessage);
        fragment.setArguments(createArguments(visibleItemsFor, mailMessage));
        return fragment;
    }

    @Override
    public ItemsListWrapper createWrapper() {
        return new ItemsListWrapper(this);
    }
}
