package app.mail.ui;

import app.mail.viewmodel.MailRefreshViewModelFactory;
import app.session.prefs.UserSession;
import mail.detail.actions.MailActionsViewModelFactory;

public final class MailTabsFragmentInjector {
    /**
     * MailTabsFragment reads these fields after injection: prefsUserSession in onViewReady, provideTabs
     * and onResumeReady, and both factories in onCreateReady.
     */
    public static void setTabsPresenter(MailTabsFragment fragment, MailActionsViewModelFactory tabsPresenter) {
        fragment.tabsPresenter = tabsPresenter;
    }

    public static void setViewModel(MailTabsFragment fragment, MailRefreshViewModelFactory viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void setSession(MailTabsFragment fragment, UserSession prefsUserSession) {
        fragment.prefsUserSession = prefsUserSession;
    }
}
