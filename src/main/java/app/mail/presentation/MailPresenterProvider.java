/*
 * Dagger factory for MailPresenter. get wraps the held Provider with DoubleCheck.lazy, so the
 * ComposeMailViewModel is created only when the presenter first needs it, and then reused.
 */
package app.mail.presentation;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailPresenterProvider implements Factory<MailPresenter> {
    public final Provider<ComposeMailViewModel> provider;

    public MailPresenterProvider(Provider<ComposeMailViewModel> provider) {
        this.provider = provider;
    }

    public static MailPresenterProvider create(Provider<ComposeMailViewModel> provider) {
        return new MailPresenterProvider(provider);
    }

    /**
     * Static entry for callers that already hold a Lazy. It needs no factory instance.
     */
    public static MailPresenter newInstance(dagger.Lazy<ComposeMailViewModel> provider) {
        return new MailPresenter(provider);
    }

    @Override
    public MailPresenter get() {
        // newInstance takes a dagger.Lazy, not the Provider held here, hence the DoubleCheck.lazy call.
        return newInstance(DoubleCheck.lazy(provider));
    }
}
