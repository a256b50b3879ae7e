/*
 * Sets four MailBoxFragment dependencies by assigning each argument to one field. There are no
 * checks, and the calls may come in any order.
 */
package app.mail.tabs;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.MailBoxFragment;

import app.mail.viewmodel.MailListViewModelFactory;
import app.mapper.MailMapper;
import app.prefs.store.MailDraftStore;
import mail.detail.actions.MailActionsViewModelFactory;

public final class MailBoxFragmentInjector {
    /**
     * Field names differ from parameter names, so each target field is fixed by the method rather
     * than by the argument's name.
     */
    public static void injectBus(MailBoxFragment view, MailActionsViewModelFactory bus) {
        view.mailNavigator = bus;
    }

    public static void injectMailPresenter(MailBoxFragment view, MailListViewModelFactory mailPresenter) {
        view.viewModelFactory = mailPresenter;
    }

    public static void injectRepository(MailBoxFragment view, MailMapper repository) {
        view.mailSettings = repository;
    }

    public static void injectNavigator(MailBoxFragment view, MailDraftStore navigator) {
        view.recentMailsStore = navigator;
    }
}
