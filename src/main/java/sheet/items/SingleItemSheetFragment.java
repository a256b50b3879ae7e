/*
 * Compose sheet for an AccessPolicy. A new ComposeMenu, built without a session, resolves the
 * visible entries, which go into the arguments with the policy and auto-expand, and
 * ComposeSheetWrapper shows them.
 */
package sheet.items;

import android.os.Bundle;

import app.compose.mail.AccessPolicy;
import app.menu.sheet.BaseBottomSheetFragment;
import app.ui.menu.mail.ComposeMenu;

public class SingleItemSheetFragment extends BaseBottomSheetFragment<ComposeSheetWrapper, AccessPolicy> {
    public static SingleItemSheetFragment newInstance(AccessPolicy item) {
        SingleItemSheetFragment fragment = new SingleItemSheetFragment();
        Bundle arguments = BaseBottomSheetFragment.createArguments(
                new ComposeMenu().getVisibleItemsFor(item),
                item
        );
        arguments.putBoolean("ARGS_AUTO_EXPAND", true);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public ComposeSheetWrapper createWrapper() {
        return new ComposeSheetWrapper(this);
    }
}
