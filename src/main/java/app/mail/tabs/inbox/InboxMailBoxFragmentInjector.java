/*
 * Writes the given MailRefreshViewModelFactory into the fragment's presenter field, which
 * onCreateReady then uses to build its refresh view model.
 */
package app.mail.tabs.inbox;

import app.mail.viewmodel.MailRefreshViewModelFactory;

public final class InboxMailBoxFragmentInjector {
    public static void injectPresenter(InboxMailBoxFragment view, MailRefreshViewModelFactory presenter) {
        view.presenter = presenter;
    }
}
