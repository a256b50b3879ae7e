/*
 * Injection contract for the mail screens: the inbox, search, slider details and mailbox
 * fragments. No builder is declared here, unlike most sibling components.
 */
package app.di.injector.mailtrack;

import app.mail.tabs.inbox.InboxMailBoxFragment;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.MailSearchFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.carousel.MailSliderDetailsFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.MailBoxFragment;

public interface MailComponent {
    /**
     * The inbox fragment has its own overload beside MailBoxFragment, so the static type of the
     * argument picks which inject method runs.
     */
    void inject(InboxMailBoxFragment inboxMailBoxFragment);

    void inject(MailSliderDetailsFragment mailSliderDetailsFragment);

    void inject(MailBoxFragment mailBoxFragment);

    void inject(MailSearchFragment mailSearchFragment);
}
