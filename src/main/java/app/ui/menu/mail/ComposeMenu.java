/*
 * Declares the four attachment actions of the mail compose screen, each a QueueItem with an id,
 * icon and label. Each is registered with a visibility resolver against an AccessPolicy. The
 * browse action is paired with a DeletedMessageFilter, while the other three share the singleton
 * VisibilityResolver.Active instance.
 */
package app.ui.menu.mail;

import com.garrito.kiteworks.R;

import app.compose.mail.AccessPolicy;
import app.filter.message.DeletedMessageFilter;
import app.menu.sheet.MenuVisibilityRegistry;
import app.menu.sheet.VisibilityResolver;
import app.model.QueueItem;

import java.util.ArrayList;

public class ComposeMenu extends MenuVisibilityRegistry<AccessPolicy> {

    public static final QueueItem browseKiteworksAction =
            new QueueItem(50332178, R.drawable.ic_action_properties_normal, R.string.compose_browse_kiteworks);

    public static final QueueItem addFromDeviceAction =
            new QueueItem(50332179, R.drawable.ic_send_files_widthdraw_blue, R.string.compose_add_from_device_files);

    public static final QueueItem chooseFromGalleryAction =
            new QueueItem(50332181, R.drawable.ic_action_add_gallery_normal, R.string.compose_choose_from_gallery);

    public static final QueueItem takePhotoAction =
            new QueueItem(50332180, R.drawable.ic_action_add_take_photo_normal, R.string.compose_take_photo);

    public ComposeMenu() {
        register(browseKiteworksAction, new DeletedMessageFilter());
        register(addFromDeviceAction, VisibilityResolver.Active.getInstance());
        register(chooseFromGalleryAction, VisibilityResolver.Active.getInstance());
        register(takePhotoAction, VisibilityResolver.Active.getInstance());
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        // Each call builds a new list in take-photo, gallery, device, browse order, which differs
        // from the registration order in the constructor.
        final ArrayList<QueueItem> entries = new ArrayList<>();
        entries.add(takePhotoAction);
        entries.add(chooseFromGalleryAction);
        entries.add(addFromDeviceAction);
        entries.add(browseKiteworksAction);
        return entries;
    }
}
