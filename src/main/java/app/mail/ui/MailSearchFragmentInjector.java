/*
 * Static setters that write the mail mapper, draft store and view-model factory into
 * MailSearchFragment's public fields. The method names differ from the fields they fill; for
 * example, setFilter sets tracker.
 */
package app.mail.ui;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.MailSearchFragment;

import app.mail.viewmodel.MailSearchViewModelFactory;
import app.mapper.MailMapper;
import app.prefs.store.MailDraftStore;

public final class MailSearchFragmentInjector {
    public static void setSession(MailSearchFragment fragment, MailMapper mailMapper) {
        fragment.mailMapper = mailMapper;
    }

    public static void setFilter(MailSearchFragment fragment, MailDraftStore tracker) {
        fragment.tracker = tracker;
    }

    public static void setViewState(MailSearchFragment fragment, MailSearchViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
