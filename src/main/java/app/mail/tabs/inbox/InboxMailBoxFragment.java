/*
 * Shows the inbox mailbox and, unlike the other tabs, keeps a refresh view model alongside the
 * base list. onCreateReady injects dependencies, lets the base class set up, creates the refresh
 * view model from the injected factory and runs a first refresh. Later item clicks and
 * pull-to-refresh also refresh again after the base handling.
 */
package app.mail.tabs.inbox;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.MailBoxFragment;

import app.mail.viewmodel.MailRefreshViewModel;
import app.mail.viewmodel.MailRefreshViewModelFactory;
import app.selection.item.SelectableItem;

public class InboxMailBoxFragment extends MailBoxFragment {
    /**
     * This is set during injection in onCreateReady and is read right after to build
     * MailRefreshViewModel.
     */
    public MailRefreshViewModelFactory presenter;

    public static InboxMailBoxFragment newInstance() {
        return new InboxMailBoxFragment();
    }


    @Override
    public void onItemClicked(SelectableItem item, int position) {
        super.onItemClicked(item, position);
        // The refresh runs after the base class has handled the click.
        getViewModel(MailRefreshViewModel.class).refresh();
    }

    @Override
    public BoxType getBoxType() {
        return BoxType.INBOX;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getViewModel(MailRefreshViewModel.class).refresh();
    }

    @Override
    public void onCreateReady(@Nullable Bundle state) {
        // Injection comes first so that presenter is set before it is read two lines below.
        getComponent().mailComponent().inject(this);
        super.onCreateReady(state);
        // The view model must be created from presenter here, before the getViewModel calls that
        // expect it to exist.
        getViewModelFromFragment(presenter, MailRefreshViewModel.class);
        getViewModel(MailRefreshViewModel.class).refresh();
    }


    @Override
    public String getKey() {
        return "InboxMailBoxFragment";
    }

    @Override
    public int getTitleRes() {
        return R.string.toolbar_title_inbox;
    }
}
