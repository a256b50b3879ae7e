/*
 * Sheet for a mail message. MailMenu resolves the visible entries once, and the arguments carry
 * them together with the message, an extras bundle and auto-expand; BasicSheetWrapper displays
 * them.
 */
package sheet.items;

import android.os.Bundle;

import app.menu.sheet.BaseBottomSheetFragment;
import app.model.MailMessage;
import app.ui.menu.mail.MailMenu;

public class ExpandableSheetFragment extends BaseBottomSheetFragment<BasicSheetWrapper, MailMessage> {
    public static ExpandableSheetFragment newInstance(MailMenu menu, MailMessage item, Bundle extras) {
        ExpandableSheetFragment fragment = new ExpandableSheetFragment();
        Bundle arguments = BaseBottomSheetFragment.createArguments(
                menu.getVisibleItemsFor(item),
                item
        );
        arguments.putBoolean("ARGS_AUTO_EXPAND", true);
        // The extras bundle is stored as given under "ARGS_EXTRAS", so a null extras is stored as
        // null.
        arguments.putParcelable("ARGS_EXTRAS", extras);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public BasicSheetWrapper createWrapper() {
        return new BasicSheetWrapper(this);
    }
}
