/*
 * Sets two MailTrackActivity dependencies by assigning each argument directly to one field.
 * Neither is checked, and order does not matter.
 */
package app.mail.tabs.sent.track;

import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.sent.track.MailTrackActivity;

import app.api.remote.MailApi;

public final class MailTrackActivityInjector {
    public static void injectPresenter(MailTrackActivity view, MailTrackFragmentFactory presenter) {
        view.fragmentFactory = presenter;
    }

    public static void injectTracker(MailTrackActivity view, MailApi tracker) {
        view.trackConfig = tracker;
    }
}
